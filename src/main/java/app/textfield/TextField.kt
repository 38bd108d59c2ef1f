/*
 * Wraps BasicTextField so that the current content colour is applied to both the text and the
 * cursor. Its decoration box puts a placeholder in front of the field while value is empty.
 */
package app.textfield

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import app.compose.AppText

/** A plain text field that shows [placeholder] while it is empty. */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    textStyle: TextStyle = TextStyle(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false
) {
    val color = LocalContentColor.current
    // textStyle keeps its other fields, but its colour is replaced by LocalContentColor; the
    // placeholder gets textStyle unchanged, with the same colour at 50% alpha.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle.copy(color = color),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        cursorBrush = SolidColor(color),
        decorationBox = { field ->
            if (value.isEmpty()) AppText(placeholder, color = color.copy(alpha = 0.5f), style = textStyle)
            field()
        }
    )
}
