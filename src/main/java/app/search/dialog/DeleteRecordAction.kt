/*
 * Holds a callable that deletes every record of one keyword through the model, which also saves
 * the list, and the body text of the delete dialog.
 */
package app.search.dialog

import androidx.compose.runtime.Composable
import app.compose.AppText
import androidx.compose.ui.res.stringResource
import com.moegirlviewer.R
import com.moegirlviewer.screen.search.SearchScreenModel

class DeleteRecordAction(private val model: SearchScreenModel, private val keyword: String) : () -> Unit {
    override fun invoke() = model.deleteRecord(keyword)
}

object DeleteDialogContent {
    val content: @Composable () -> Unit = {
        AppText(stringResource(R.string.deleteRecordHint))
    }
}
