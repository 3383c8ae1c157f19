// Stand-in for the data store's segmented resource paths.
package model

open class SegmentedPath(@JvmField val segments: List<String>) {
    fun segmentAt(i: Int): String = segments[i]

    fun canonicalString(): String = segments.joinToString("/")

    override fun equals(other: Any?): Boolean =
        other is SegmentedPath && other.javaClass == javaClass && other.segments == segments

    override fun hashCode(): Int = segments.hashCode()

    override fun toString(): String = canonicalString()
}

class ResourceLocation(segments: List<String>) : SegmentedPath(segments) {
    companion object {
        @JvmField
        val EMPTY = ResourceLocation(emptyList())

        /**
         * Drops empty segments, so "a//b" parses here; the data store's own parser rejects "//".
         */
        @JvmStatic
        fun fromString(path: String): ResourceLocation = ResourceLocation(path.split('/').filter { it.isNotEmpty() })
    }
}
