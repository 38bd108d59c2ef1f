/*
 * Draws the left dialog button's label in bold gray text, showing an empty string when no button
 * is given.
 */
package ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import app.compose.AppText as StyledText

@Composable
fun LeftButtonLabel(leftButton: DialogButton?) {
  StyledText(
    text = leftButton?.text ?: "",
    color = Color.Gray,
    fontWeight = FontWeight.Bold
  )
}
