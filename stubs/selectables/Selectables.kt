// Stand-in for the data store's selectable expressions.
package selectables

import model.SegmentedPath

interface SelectableExpr

data class PathField(val path: SegmentedPath) : SelectableExpr

object FieldFactory {
    /** The field of that dotted name. */
    @JvmStatic
    fun named(name: String): SelectableExpr = PathField(SegmentedPath(name.split('.')))
}
