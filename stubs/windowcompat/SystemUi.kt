// Stand-in for the UI toolkit's system bar helpers.
package windowcompat

import android.view.Window
import android.view.WindowInsetsController

object SystemUiCompat {
    @JvmStatic
    fun applyApi35(window: Window, isLight: Boolean) = setLightStatusBars(window, isLight)

    /**
     * Unlike the toolkit's API 30 helper, this leaves the decor view's legacy light-status-bar
     * flag alone.
     */
    @JvmStatic
    fun applyApi30(window: Window, isLight: Boolean) = setLightStatusBars(window, isLight)

    private fun setLightStatusBars(window: Window, isLight: Boolean) {
        val mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        window.insetsController?.setSystemBarsAppearance(if (isLight) mask else 0, mask)
    }
}
