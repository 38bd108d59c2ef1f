/*
 * Holds the refresh indicator and top bar as composable lambda values, which NotificationScreen
 * passes to SwipeRefresh and Scaffold.
 */
package notification

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.compose.RefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

object NotificationComposables {
    val refreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        RefreshIndicator(state, refreshTrigger)
    }
    val topBar: @Composable () -> Unit = {
        ComposedHeader()
    }
}
