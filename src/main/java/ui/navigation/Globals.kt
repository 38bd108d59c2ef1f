package ui.navigation

import android.content.Context
import androidx.navigation.NavHostController
import androidx.compose.ui.node.Ref
import ui.dialog.DialogHandle

/**
 * What the whole app shares: the activity, its navigation and the common alert dialog that
 * DialogHost hands on through its ref.
 */
object Globals {
    lateinit var context: Context
    lateinit var navController: NavHostController
    val commonAlertDialogRef = Ref<DialogHandle>()
    val commonAlertDialog: DialogHandle get() = commonAlertDialogRef.value!!
}
