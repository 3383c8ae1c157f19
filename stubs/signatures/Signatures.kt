// Stand-in for the UI toolkit's reader of package signing certificates before API 28.
package signatures

import android.content.pm.PackageManager
import android.content.pm.Signature

open class SignatureReader(@Suppress("unused") private val variant: Int) {
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
}
