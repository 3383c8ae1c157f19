// Stand-in for the UI toolkit's colour state list cache.
package rescompat

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.util.SparseArray
import android.util.TypedValue
import org.xmlpull.v1.XmlPullParser

class ThemeKey(@JvmField val resources: Resources, @JvmField val theme: Resources.Theme?) {
    override fun equals(other: Any?): Boolean = other is ThemeKey && resources == other.resources && theme == other.theme

    override fun hashCode(): Int = 31 * resources.hashCode() + (theme?.hashCode() ?: 0)
}

/** Keeps a copy of the configuration as it was when the entry was made. */
class CachedColor(@JvmField val color: ColorStateList, configuration: Configuration, theme: Resources.Theme?) {
    @JvmField
    val configuration = Configuration(configuration)

    @JvmField
    val themeHash: Int = theme?.hashCode() ?: 0
}

object ColorCache {
    @JvmField
    val lock = Any()

    /**
     * A plain HashMap holds its keys strongly, where the UI toolkit's cache is a WeakHashMap that
     * lets resources and themes be collected.
     */
    @JvmField
    val entries = HashMap<ThemeKey, SparseArray<CachedColor>>()

    @JvmField
    val typedValues = ThreadLocal<TypedValue>()
}

object ColorInflater {
    @JvmStatic
    fun inflate(resources: Resources, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList =
        ColorStateList.createFromXml(resources, parser, theme)
}
