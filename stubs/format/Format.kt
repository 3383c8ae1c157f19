// Stand-in for the utility library's message formatting.
package format

object Messages {
    @JvmStatic
    fun wrapInt(prefix: String, n: Int, suffix: String): String = prefix + n + suffix
}
