/*
 * Lays out the contribution screen as a column. A header is built from the theme colours, the user
 * name, a coroutine scope and the screen model, and below it a swipe-refresh area wraps a
 * full-size list.
 */
package app.contribution.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.moegirlviewer.screen.contribution.ContributionScreenModel

@Composable
fun ContributionScreen(userName: String?) {
    // viewModel() resolves against the nearest view-model store owner, which inside
    // AnimatedNavHost is the back-stack entry, so the model lives as long as that entry.
    val model: ContributionScreenModel = viewModel()
    val scope = rememberCoroutineScope()
    Column {
        ContributionUserScreenContent(MaterialTheme.colors, userName, scope, model)()
        SwipeRefresh(rememberSwipeRefreshState(false), onRefresh = {}, indicator = ContributionComposables.headerContent) {
            LazyColumn(Modifier.fillMaxSize()) {}
        }
    }
}
