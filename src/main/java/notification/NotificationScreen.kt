/*
 * Shows the notification list in a Scaffold whose top bar can mark notifications as read. Data
 * loads once on entry, again on pull-to-refresh, and in further pages when the list is scrolled to
 * its end. All of these go through the shared NotificationScreenModel. The model's lifecycle state
 * drives the refresh indicator during the first load.
 */
package notification

import android.annotation.SuppressLint
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.TopAppBar
import app.compose.TopAppBarText
import app.list.OnReachBottom
import app.widget.TopAppBarIcon
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.moegirlviewer.R
import com.moegirlviewer.screen.notification.NotificationScreenModel
import kotlinx.coroutines.launch
import ui.navigation.LifecycleState
import ui.theme.screenBackground

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun NotificationScreen() {
    val model = viewModel<NotificationScreenModel>()
    val scope = rememberCoroutineScope()
    val themeColors = MaterialTheme.colors
    // Keyed on a constant, so this runs once when the screen enters composition. The INITIAL check
    // skips loading when the retained model has already moved past its first state.
    LaunchedEffect(true) {
        if (model.state == LifecycleState.INITIAL) {
            model.loadData(true)
        }
    }
    // Keeps the pull-to-refresh indicator in sync with the initial load.
    LaunchedEffect(model.state) {
        model.reload.isRefreshing = model.state == LifecycleState.INIT_LOADING
    }
    // Fires when the list reaches its end and loads more with loadData(false), the same call
    // RetryAction makes.
    model.listState.OnReachBottom {
        scope.launch {
            model.loadData(false)
        }
    }
    Scaffold(
        topBar = NotificationComposables.topBar,
        backgroundColor = themeColors.screenBackground,
        content = { _ ->
            SwipeRefresh(
                state = model.reload,
                onRefresh = {
                    scope.launch {
                        // Pull-to-refresh uses loadData(true), as the first load does.
                        model.loadData(true)
                    }
                },
                indicator = NotificationComposables.refreshIndicator
            ) {
                // The list gets this screen's coroutine scope so it can launch its own work.
                NotificationList(model, scope)
            }
        }
    )
}

/**
 * Top bar that NotificationScreen uses through NotificationComposables.topBar, with a title and an
 * icon that calls markAsRead.
 */
@Composable
fun ComposedHeader() {
    // viewModel resolves to the nearest ViewModelStoreOwner, the same one NotificationScreen
    // uses, so markAsRead acts on the model the list shows.
    val model = viewModel<NotificationScreenModel>()
    val scope = rememberCoroutineScope()
    val themeColors = MaterialTheme.colors
    TopAppBar(
        title = {
            TopAppBarText(text = stringResource(R.string.notification), color = themeColors.onPrimary)
        },
        actions = {
            TopAppBarIcon(
                imageVector = Icons.Filled.DoneAll,
                onClick = {
                    scope.launch {
                        // Launched in a coroutine so the click handler returns at once.
                        model.markAsRead()
                    }
                }
            )
        }
    )
}
