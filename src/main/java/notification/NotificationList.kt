/*
 * Renders the notification screen's list from NotificationScreenModel: one ListItem per
 * notification, then a single footer item whose content follows model.state. The items and the
 * scroll position both come from the model, not from local state. The retry button passes the
 * caller's scope and the model on to RetryAction.
 */
package notification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppText
import app.ui.item.ListItem
import com.moegirlviewer.R
import com.moegirlviewer.screen.notification.NotificationScreenModel
import kotlinx.coroutines.CoroutineScope
import ui.navigation.LifecycleState

/** The notifications, unread ones marked, with the load state of the next page at the end. */
@Composable
fun NotificationList(model: NotificationScreenModel, scope: CoroutineScope) {
    LazyColumn(Modifier.fillMaxSize(), state = model.listState) {
        // Items are keyed through NotificationKeyLambda, so rows keep their identity when a later
        // page is appended. A notification without a title shows an empty title, and the unread
        // subtext appears only while read is null.
        itemsIndexed(model.list, key = NotificationKeyLambda) { _, item ->
            ListItem(
                title = item.title?.full ?: "",
                subtext = if (item.read == null) stringResource(R.string.unread) else null,
                onClick = OpenTitleAction(item)
            )
        }
        item {
            Box(Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
                // INITIAL, INIT_LOADING and SUCCESS fall to the empty branch; only LOADING, FAIL
                // and ALL_LOADED put something in the footer.
                when (model.state) {
                    LifecycleState.LOADING -> CircularProgressIndicator()
                    LifecycleState.FAIL -> TextButton(onClick = RetryAction(scope, model)) {
                        AppText(stringResource(R.string.retry))
                    }
                    LifecycleState.ALL_LOADED -> AppText(stringResource(R.string.allLoaded))
                    else -> {}
                }
            }
        }
    }
}
