/*
 * Thin wrappers over Compose building blocks. AppText hands each of its parameters unchanged to
 * Material Text, so an explicit color, fontSize, fontWeight or lineHeight wins over the same field
 * of style. That style defaults to the LocalTextStyle in effect where AppText is called. FillBox
 * is an empty box, and RefreshIndicator draws the swipe-refresh indicator in the theme's primary
 * colour.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import androidx.compose.material.MaterialTheme

/** The app's one text composable. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) = Text(
    text = text,
    modifier = modifier,
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    lineHeight = lineHeight,
    overflow = overflow,
    maxLines = maxLines,
    style = style
)

/**
 * Takes all the space its parent offers and draws nothing in it.
 */
@Composable
fun FillBox() = Box(Modifier.fillMaxSize())

/** The pull-to-refresh indicator; [padding] is the pull distance that starts a refresh. */
@Composable
fun RefreshIndicator(state: SwipeRefreshState, padding: Dp) =
    SwipeRefreshIndicator(state, padding, contentColor = MaterialTheme.colors.primary)
