/*
 * Draws the search history from SearchScreenModel's records. An animated block is shown while
 * there are none, and below it a lazy list holds a header item and one row per record. Each row
 * pairs the record's item with a delete button that opens a RecordDeleteDialog.
 */
package app.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.item.ListItem
import com.moegirlviewer.R
import com.moegirlviewer.screen.search.SearchScreenModel
import ui.theme.text

/** The search history under the search bar: a tap searches the record again, the bin deletes it. */
@Composable
fun SearchHistory() {
    val model: SearchScreenModel = viewModel()
    val themeColors = MaterialTheme.colors
    val density = LocalDensity.current.density
    // Visible exactly when records is empty; the header item below appears only in the opposite
    // case, so the two never show together.
    AnimatedVisibility(model.records.isEmpty(), content = SearchListComposables.animatedContent)
    LazyColumn {
        if (model.records.isNotEmpty()) item(content = SearchListComposables.itemContent)
        // Lazy-list keys must be unique; model.search drops any older record of the same keyword
        // before putting the new one first.
        items(model.records, key = { it.keyword }) { record ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) {
                    // model.search moves the record to the front, saves the list and opens the
                    // keyword's article.
                    SearchHistoryItem(density, themeColors, { model.search(record) }, null, record.keyword, null)()
                }
                /**
                 * Builds a RecordDeleteDialog for this record and invokes it at once.
                 */
                IconButton(onClick = { RecordDeleteDialog(model, record)() }) {
                    Icon(Icons.Filled.Delete, stringResource(R.string.delete), tint = themeColors.text.secondary)
                }
            }
        }
    }
}

@Composable
fun RecordListHeader() = ListItem(title = stringResource(R.string.searchHistory))
