// Stand-in for the runtime's enum ordinal comparison.
package ordinals

object OrdinalMatch {
    @JvmStatic
    fun same(a: Int, b: Int): Boolean = a == b
}
