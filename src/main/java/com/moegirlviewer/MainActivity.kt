/*
 * Sets up the app's window and its root composition. The page tree starts at the home route, and
 * the shared alert dialog host is composed after it inside MaterialTheme.
 */
package com.moegirlviewer

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import app.screen.MainScreenContent
import pages.Pages
import ui.dialog.DialogHost
import ui.navigation.Globals

class MainActivity : ComponentActivity() {
    companion object {
        /**
         * Lives in the companion, so one overlay slot is shared by every instance; null means no
         * overlay.
         */
        val overlayState = mutableStateOf<(@Composable () -> Unit)?>(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first because SearchRecordStore, which SearchScreenModel loads on creation, and the
        // contribution date picker both read Globals.context.
        Globals.context = this
        // The top bars draw behind the status bar themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val content = MainScreenContent(Pages("home"))
        setContent {
            MaterialTheme {
                content()
                DialogHost(Globals.commonAlertDialogRef)
            }
        }
    }
}
