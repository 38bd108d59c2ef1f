/*
 * Applies status bar settings to the hosting activity's window from within composition.
 */
package app.statusbar

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

enum class StatusBarMode { VISIBLE, HIDDEN }

/** Sets the window's status bar: shown or hidden (sticky: it comes back only for a swipe), its colour and icons. */
@Composable
fun StatusBar(mode: StatusBarMode, sticky: Boolean, color: Color, darkIcons: Boolean) {
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the window follows the latest
    // arguments.
    SideEffect {
        // Does nothing when the view's context is not an Activity.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        window.statusBarColor = color.toArgb()
        val controller = WindowCompat.getInsetsController(window, view)
        // True asks for dark icons, meant for a light bar colour.
        controller.isAppearanceLightStatusBars = darkIcons
        controller.systemBarsBehavior = if (sticky) WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        else WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        if (mode == StatusBarMode.VISIBLE) controller.show(WindowInsetsCompat.Type.statusBars())
        else controller.hide(WindowInsetsCompat.Type.statusBars())
    }
}
