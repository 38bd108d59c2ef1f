package ui.dialog

import androidx.compose.runtime.Composable

import text.StyledText

@Composable
fun TitleContent(title: String) {
  StyledText(title)
}
