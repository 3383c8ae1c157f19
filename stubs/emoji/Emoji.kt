// Stand-in for the UI toolkit's downloadable emoji font configuration.
package emoji

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import fonts.FontQuery
import signatures.SignatureReader

/** Reads signing certificates from API 28 on. */
class SignatureReaderApi28(variant: Int) : SignatureReader(variant) {
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature> {
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            ?: return emptyArray()
        return (if (info.hasMultipleSigners()) info.apkContentsSigners else info.signingCertificateHistory) ?: emptyArray()
    }
}

class FontMetadataLoader(@JvmField val context: Context, @JvmField val fontQuery: FontQuery)

class EmojiFontConfig(@JvmField val metadataLoader: FontMetadataLoader)
