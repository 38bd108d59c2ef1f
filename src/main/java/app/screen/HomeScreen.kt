/*
 * Builds the home list, in which each item navigates by route through Globals.navController; the
 * contribution item appears only for a signed-in user. ArticlePage draws just a top bar with the
 * given title and a back button.
 */
package app.screen

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.account.store.AccountStore
import app.compose.TopAppBar
import app.compose.TopAppBarText
import app.ui.item.ListItem
import com.moegirlviewer.R
import ui.component.BackButton
import ui.navigation.Globals

/** Where the app starts: an entry for each of its screens. */
@Composable
fun HomeScreen() {
    val userName by AccountStore.userName.collectAsState()
    // Starts as false until the flow first emits, so the contribution item is hidden on the first
    // frame.
    val isLoggedIn by AccountStore.isLoggedIn.collectAsState(false)
    val navigate = { route: String -> Globals.navController.navigate(route) }
    Column {
        TopAppBar(title = { TopAppBarText(text = stringResource(R.string.app_name)) })
        ListItem(title = stringResource(R.string.search), onClick = { navigate("search") })
        ListItem(title = stringResource(R.string.notification), onClick = { navigate("notification") })
        if (isLoggedIn) {
            ListItem(
                title = stringResource(R.string.userContribution),
                subtext = userName,
                onClick = { navigate("contribution?userName=" + Uri.encode(userName)) }
            )
        }
        ListItem(title = stringResource(R.string.imageViewer), onClick = { navigate("imageViewer") })
        ListItem(title = stringResource(R.string.icons), onClick = { navigate("icons") })
    }
}

@Composable
fun ArticlePage(title: String) {
    TopAppBar(title = { TopAppBarText(text = title) }, navigationIcon = { BackButton() })
}
