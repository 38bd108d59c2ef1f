/*
 * Supplies one shared header lambda that draws the app's RefreshIndicator for a given
 * swipe-refresh state and padding.
 */
package app.contribution.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import app.compose.RefreshIndicator

object ContributionComposables {
    @JvmField
    val headerContent: @Composable (SwipeRefreshState, Dp) -> Unit =
        { state, padding ->
            RefreshIndicator(
                state = state,
                padding = padding
            )
        }
}
