package ui.navigation

import android.content.Context
import androidx.navigation.NavHostController
import k1.d0_2
import ui.dialog.DialogHandle

/**
 * What the whole app shares: the activity, its navigation and the common alert dialog that
 * DialogHost hands on through its ref.
 */
object Globals {
    lateinit var context: Context
    lateinit var navController: NavHostController
    val commonAlertDialogRef = d0_2<DialogHandle>()
    val commonAlertDialog: DialogHandle get() = commonAlertDialogRef.a!!
}
