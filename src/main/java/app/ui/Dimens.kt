/*
 * A fixed status bar height of 24 dp, not taken from window insets.
 */
package app.ui

import androidx.compose.ui.unit.dp

object Dimens {
    val StatusBarHeight = 24.dp
}
