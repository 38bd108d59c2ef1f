/*
 * Describes the common alert dialog. DialogHandle carries the host's functions to open and close
 * it, and DialogProps with DialogButton describe a single showing of it.
 */
package ui.dialog

import androidx.compose.runtime.Composable
import com.moegirlviewer.R
import ui.navigation.Globals

/** How the mounted DialogHost is opened and closed. */
class DialogHandle(
    val present: (DialogProps) -> Unit,
    val presentTitle: (String) -> Unit,
    val dismiss: () -> Unit
)

class DialogButton(val text: String, val onClick: (() -> Unit)?)

/**
 * The default primary text is read from Globals.context each time a DialogProps is built with that
 * default, so the context must be set before then.
 */
class DialogProps(
    val title: String? = null,
    val primaryButtonText: String? = Globals.context.getString(R.string.confirm),
    val secondaryButton: DialogButton? = null,
    val leftButton: DialogButton? = null,
    val closeOnAction: Boolean = true,
    val hideTitle: Boolean = false,
    val closeOnDismiss: Boolean = true,
    val closeOnPrimaryButtonClick: Boolean = true,
    val onDismiss: (() -> Unit)? = null,
    val onPrimaryButtonClick: (() -> Unit)? = null,
    val content: (@Composable () -> Unit)? = null
)
