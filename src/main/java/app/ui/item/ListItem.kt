/*
 * Draws one list row: a title with an optional smaller subtext on the left, optional
 * caller-supplied content on the right, and an optional 1dp bottom border. Taps go through
 * OnClickAction, which runs the given callback or does nothing when it is null.
 */
package app.ui.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.AppText
import ui.navigation.BorderSide
import ui.navigation.sideBorder
import ui.theme.borderColor
import ui.theme.textColors

@Composable
fun ListItem(
    title: String,
    titleStyle: TextStyle = TextStyle(),
    subtext: String? = null,
    innerVerticalPadding: Boolean = true,
    visibleBorder: Boolean = true,
    onClick: (() -> Unit)? = null,
    rightContent: (@Composable () -> Unit)? = null
) {
    val themeColors = MaterialTheme.colors
    // The border sits on the Surface, outside the Row's padding, so it spans the full row whatever
    // innerVerticalPadding is.
    Surface(
        modifier = Modifier
            .then(
                if (visibleBorder) Modifier.sideBorder(BorderSide.BOTTOM, 1.dp, themeColors.borderColor())
                else Modifier
            ),
    ) {
        // The row is clickable even when onClick is null. remember is keyed on onClick, so the
        // same wrapper is reused until the callback changes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(onClick) { OnClickAction(onClick) })
                .padding(
                    horizontal = 15.dp,
                    vertical = if (innerVerticalPadding) 10.dp else 0.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight with fill set to true gives the text column all the width the right content
            // leaves, which pushes that content to the row's end.
            Column(modifier = Modifier.weight(1f, true)) {
                AppText(
                    text = title,
                    style = titleStyle,
                    color = themeColors.textColors().primary,
                    fontSize = 15.sp
                )
                // The subtext is skipped only for null, not for an empty string.
                if (subtext != null) {
                    AppText(
                        text = subtext,
                        modifier = Modifier.padding(top = 3.dp),
                        color = themeColors.textColors().secondary,
                        fontSize = 12.sp
                    )
                }
            }
            if (rightContent != null) {
                rightContent()
            }
        }
    }
}
