/*
 * Shows a modal alert dialog whose visibility and settings live in DialogHost's state. A caller
 * gets a DialogHandle through the ref and calls present or presentTitle to store props and show
 * the dialog, or dismiss to hide it. While the dialog is visible, DialogHost passes the stored
 * props to AlertDialog. It wraps the dismiss and primary-button callbacks so that the props' close
 * flags decide whether the dialog hides. AlertDialog lays out the title, the content and a
 * right-aligned button row inside a surface with a capped width.
 */
package ui.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.compose.AppText as StyledText

@Composable
fun DialogHost(ref: Ref<DialogHandle>) {
  // The handle is rebuilt on every recomposition, and its lambdas write this remembered state.
  // dismiss clears only visible, so the last props stay stored until the next present call.
  var visible by remember { mutableStateOf(false) }
  var currentProps by remember { mutableStateOf<DialogProps?>(null) }
  // Expose the dialog controls to the caller through the ref.
  ref.value = DialogHandle(
    present = { props ->
      visible = true
      currentProps = props
    },
    presentTitle = { title ->
      val props = DialogProps(content = { TitleContent(title) })
      visible = true
      currentProps = props
    },
    dismiss = {
      visible = false
    }
  )

  // Nothing is composed until a present or presentTitle call has stored props and set visible.
  if (visible && currentProps != null) {
    // A back press only hides the dialog; it neither checks closeOnDismiss nor runs
    // props.onDismiss.
    val handleDismiss = { visible = false }
    BackHandler(onBack = handleDismiss)

    val props = currentProps!!
    // On a dialog dismiss request, the dialog hides only when closeOnDismiss is true, but the
    // caller's onDismiss always runs.
    val onDismiss: () -> Unit = {
      if (props.closeOnDismiss) {
        visible = false
      }
      props.onDismiss?.invoke()
    }
    // The caller's primary callback runs first, and the dialog then hides if
    // closeOnPrimaryButtonClick is true.
    val onPrimaryButtonClick = {
      currentProps!!.onPrimaryButtonClick?.invoke()
      if (props.closeOnPrimaryButtonClick) {
        visible = false
      }
    }
    // onRequestClose lets the left and secondary buttons hide the dialog when closeOnAction is
    // true.
    AlertDialog(
      title = props.title,
      primaryButtonText = props.primaryButtonText,
      secondaryButton = props.secondaryButton,
      leftButton = props.leftButton,
      closeOnAction = props.closeOnAction,
      hideTitle = props.hideTitle,
      onDismiss = onDismiss,
      onPrimaryButtonClick = onPrimaryButtonClick,
      onRequestClose = { visible = false },
      content = { props.content?.invoke() }
    )
  }
}

@Composable
fun AlertDialog(
  title: String? = null,
  primaryButtonText: String? = null,
  secondaryButton: DialogButton? = null,
  leftButton: DialogButton? = null,
  closeOnAction: Boolean = true,
  hideTitle: Boolean = false,
  onDismiss: () -> Unit,
  onPrimaryButtonClick: () -> Unit,
  onRequestClose: (() -> Unit)? = null,
  content: (@Composable () -> Unit)? = null
) {
  val themeColors = MaterialTheme.colors
  val configuration = LocalConfiguration.current
  val textStyle = LocalTextStyle.current
  // The base text style is the ambient style at 16sp, remembered from the first composition.
  val defaultTextStyle = remember { textStyle.copy(fontSize = 16.sp) }

  // usePlatformDefaultWidth is off, so the widthIn cap below sets the width instead of the
  // platform default.
  Dialog(
    onDismissRequest = onDismiss,
    properties = DialogProperties(usePlatformDefaultWidth = false)
  ) {
    // An integer argument gives corners rounded by 5 percent of the surface size.
    Surface(shape = RoundedCornerShape(5)) {
      // The width is capped at 360dp when the screen is taller than it is wide, otherwise at
      // 560dp. For example, an 800x400dp landscape screen allows up to 560dp.
      Column(
        modifier = Modifier
          .widthIn(max = if (configuration.screenHeightDp > configuration.screenWidthDp) 360.dp else 560.dp)
          .background(themeColors.background)
          .padding(16.dp)
      ) {
        ProvideTextStyle(defaultTextStyle) {
          // The title shows only when it is set and hideTitle is false.
          if (!hideTitle && title != null) {
            StyledText(title)
          }
          ContentWrapper(content)
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
          ) {
            if (leftButton != null) {
              TextButton(onClick = LeftButtonAction(leftButton = leftButton, closeOnAction = closeOnAction, onRequestClose = onRequestClose)) {
                LeftButtonLabel(leftButton = leftButton)
              }
              // The weighted spacer pushes the left button to the start while the other buttons
              // stay at the end.
              Spacer(Modifier.weight(1f))
            }

            if (secondaryButton != null) {
              TextButton(onClick = SecondaryButtonAction(secondaryButton = secondaryButton, closeOnAction = closeOnAction, onRequestClose = onRequestClose)) {
                StyledText(secondaryButton.text)
              }
            }

            // The primary button is always shown, with an empty label when no text is given.
            TextButton(onClick = onPrimaryButtonClick) {
              StyledText(primaryButtonText ?: "")
            }
          }
        }
      }
    }
  }
}
