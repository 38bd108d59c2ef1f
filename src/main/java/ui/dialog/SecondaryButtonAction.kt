/*
 * Click handler for the secondary button: it runs the button's onClick, then requests close when
 * closeOnAction is true.
 */
package ui.dialog

class SecondaryButtonAction(
  val secondaryButton: DialogButton,
  val closeOnAction: Boolean,
  val onRequestClose: (() -> Unit)?
) : () -> Unit {
  override fun invoke() {
    secondaryButton.onClick?.invoke()
    if (closeOnAction) onRequestClose?.invoke()
  }
}
