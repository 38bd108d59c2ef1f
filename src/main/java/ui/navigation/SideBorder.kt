/*
 * A Modifier extension that draws a single-sided border behind the element's content.
 */
package ui.navigation

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

enum class BorderSide { TOP, BOTTOM, LEFT, RIGHT }

/**
 * Draws a line of the given width along one side of the element.
 */
fun Modifier.sideBorder(side: BorderSide, width: Dp, color: Color) = drawBehind {
    // The stroke is centred half its width inside the edge, so the whole line stays within the
    // element. For a 4 px TOP border, the line runs at y = 2 from x = 0 to the full width.
    val w = width.toPx()
    val (start, end) = when (side) {
        BorderSide.TOP -> Offset(0f, w / 2) to Offset(size.width, w / 2)
        BorderSide.BOTTOM -> Offset(0f, size.height - w / 2) to Offset(size.width, size.height - w / 2)
        BorderSide.LEFT -> Offset(w / 2, 0f) to Offset(w / 2, size.height)
        BorderSide.RIGHT -> Offset(size.width - w / 2, 0f) to Offset(size.width - w / 2, size.height)
    }
    drawLine(color, start, end, w)
}
