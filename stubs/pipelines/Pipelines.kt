// Stand-in for the data store's pipelines and their inspection.
package pipelines

import targets.SourceKind

class Stage(@JvmField val name: String, @JvmField val params: List<String>)

class Pipeline(private val stages: List<Stage>) {
    fun stages(): List<Stage> = stages
}

object PipelineInspector {
    @JvmStatic
    fun sourceKind(pipeline: Pipeline): SourceKind? = when (pipeline.stages().firstOrNull()?.name) {
        "documents" -> SourceKind.DOCUMENTS
        "collection" -> SourceKind.COLLECTION
        else -> null
    }

    @JvmStatic
    fun documentPaths(pipeline: Pipeline): List<String>? =
        pipeline.stages().firstOrNull()?.takeIf { it.name == "documents" }?.params
}
