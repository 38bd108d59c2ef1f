package ui.dialog

import androidx.compose.runtime.Composable

import text.StyledText

@Composable
fun LeftButtonLabel(leftButton: DialogButton?) {
  StyledText(
    text = leftButton?.text ?: "",
    color = u0.s_2.h,
    fontWeight = v1.r_2.x
  )
}
