/*
 * Click handler for the left button: it runs the button's onClick, then requests close if
 * closeOnAction is true.
 */
package ui.dialog

class LeftButtonAction(
  val leftButton: DialogButton?,
  val closeOnAction: Boolean,
  val onRequestClose: (() -> Unit)?
) : () -> Unit {
  override fun invoke() {
    leftButton?.onClick?.invoke()
    if (closeOnAction) onRequestClose?.invoke()
  }
}
