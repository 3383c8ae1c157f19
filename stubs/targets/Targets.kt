// Stand-in for the data store's query and pipeline targets.
package targets

import model.ResourceLocation
import model.SegmentedPath
import pipelines.Pipeline

interface PipelineTarget {
    val pipeline: Pipeline
}

interface QueryTarget {
    val spec: QuerySpec
}

fun interface QueryFilter {
    fun filterId(): String
}

/** direction: 1 ascending, 2 descending. */
class SortOrder(@JvmField val field: SegmentedPath, @JvmField val direction: Int)

class Bound(@JvmField val position: List<Any?>, @JvmField val before: Boolean) {
    fun positionString(): String = position.joinToString(",")
}

enum class SourceKind { COLLECTION, DOCUMENTS }

class QuerySpec(
    @JvmField val path: ResourceLocation,
    @JvmField val collectionGroup: String? = null,
    @JvmField val filters: List<QueryFilter> = emptyList(),
    @JvmField val orderBys: List<SortOrder> = emptyList(),
    @JvmField val limit: Long = -1L,
    @JvmField val startAt: Bound? = null,
    @JvmField val endAt: Bound? = null,
) {
    /**
     * Starts null and is only set by callers, unlike the data store's target, which builds its
     * canonical id itself.
     */
    @JvmField
    var canonicalId: String? = null

    fun isDocumentQuery(): Boolean =
        path.segments.isNotEmpty() && path.segments.size % 2 == 0 && collectionGroup == null && filters.isEmpty()
}
