/*
 * Builds a delete confirmation for one search record and shows it through the shared alert dialog
 * when the instance is invoked. The dialog has a cancel button, and its primary action is bound to
 * the screen model and the record's keyword.
 */
package app.search

import app.search.dialog.DeleteDialogContent
import app.search.dialog.DeleteRecordAction
import com.moegirlviewer.R
import com.moegirlviewer.screen.search.SearchScreenModel
import com.moegirlviewer.store.SearchRecord
import ui.dialog.DialogButton
import ui.dialog.DialogProps
import ui.navigation.Globals

class RecordDeleteDialog(
    val model: SearchScreenModel,
    val record: SearchRecord,
) {
    operator fun invoke() {
        // The keyword is read once, at invoke time, and passed to the action instead of the whole
        // record.
        val keyword = record.keyword
        Globals.commonAlertDialog.present(
                DialogProps(
                        secondaryButton = DialogButton(Globals.context.getString(R.string.cancel), null),
                        onPrimaryButtonClick = DeleteRecordAction(model = model, keyword = keyword),
                        content = DeleteDialogContent.content
                )
        )
    }
}
