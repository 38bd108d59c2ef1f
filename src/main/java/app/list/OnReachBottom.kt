/*
 * Turns the list's layout info into one boolean and reacts only when that boolean changes.
 */
package app.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

/** Calls [onReached] each time the list's last item comes into view. */
@Composable
fun LazyListState.OnReachBottom(onReached: () -> Unit) {
    val reached by remember(this) {
        derivedStateOf {
            val info = layoutInfo
            // An empty list never counts as reached.
            info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }
    }
    LaunchedEffect(reached) {
        // The effect restarts only when reached flips, so it fires on each false-to-true change,
        // such as when items are appended and the new end is scrolled into view.
        if (reached) onReached()
    }
}
