// Stand-in for the UI toolkit's drawable manager.
package drawables

import android.content.Context
import android.graphics.drawable.Drawable

class DrawableManager private constructor() {
    /**
     * This stub only calls Context.getDrawable, unlike AppCompat's drawable manager, which also
     * tints its own drawables and inflates vector drawables on older platforms.
     */
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)

    companion object {
        private val instance = DrawableManager()

        @JvmStatic
        fun get(): DrawableManager = instance
    }
}
