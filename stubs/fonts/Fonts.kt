// Stand-in for the UI toolkit's downloadable font request.
package fonts

class FontQuery(
    @JvmField val providerAuthority: String,
    @JvmField val providerPackage: String,
    @JvmField val query: String,
    @JvmField val certificates: List<List<ByteArray>>,
    @JvmField val systemFontFamily: String?,
    @JvmField val variationSettings: String?,
)
