// Stand-in for the runtime's string concatenation helper.
package textutil

object Concat {
    @JvmStatic
    fun of(vararg parts: Any?): String = parts.joinToString("")
}
