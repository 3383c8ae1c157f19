// Stand-in for the data store client's field paths, stage text and errors.
package firestore

import model.SegmentedPath
import pipelines.Stage

class DocumentFieldPath(@JvmField val internalPath: SegmentedPath)

/** Formats a stage as its canonical text, name(param,...). */
class StageFormatter(@Suppress("unused") private val variant: Int) : (Stage) -> CharSequence {
    override fun invoke(stage: Stage): CharSequence = stage.name + stage.params.joinToString(",", "(", ")")
}

class StoreException(message: String?, @JvmField val code: String, cause: Throwable? = null) : Exception(message, cause)
