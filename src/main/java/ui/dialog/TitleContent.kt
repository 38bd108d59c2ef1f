package ui.dialog

import androidx.compose.runtime.Composable

import app.compose.AppText

@Composable
fun TitleContent(title: String) {
  AppText(title)
}
