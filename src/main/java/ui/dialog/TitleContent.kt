/*
 * Draws a title string as the dialog body content for presentTitle.
 */
package ui.dialog

import androidx.compose.runtime.Composable

import app.compose.AppText as StyledText

@Composable
fun TitleContent(title: String) {
  StyledText(title)
}
