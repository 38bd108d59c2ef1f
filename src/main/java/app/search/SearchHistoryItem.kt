/*
 * Draws one 80 dp tall row of a search history list: a 60 dp wide image slot on the left and a
 * text column on the right. All inputs are fixed at construction, and invoking the instance emits
 * the row. The image slot shows the remote image when a URL is given and a tinted placeholder icon
 * when it is not. The title is always shown, and the subtitle only when present. Because the image
 * slot has a fixed width, the text column starts at the same place in every row.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ui.navigation.BorderSide
import ui.navigation.sideBorder
import app.compose.AppText as StyledText
import ui.theme.background2
import ui.theme.text
import util.rememberImageRequest

/**
 * density scales the divider width, and themeColors supplies every color used. onClick may be
 * null.
 */
class SearchHistoryItem(
    private val density: Float,
    private val themeColors: Colors,
    private val onClick: (() -> Unit)?,
    private val imageUrl: String?,
    private val text: String,
    private val subtext: String?,
) {
    @Composable
    operator fun invoke() {
        // The divider is (1 / density).dp wide. When density matches the display scale, for
        // example 2.0, this gives 0.5.dp, which is one physical pixel. The click lambda is only
        // rebuilt when onClick changes, and a null onClick still leaves the row clickable, but the
        // click does nothing.
        Row(
                modifier = Modifier
                        .height(80.dp)
                        .fillMaxWidth()
                        .sideBorder(BorderSide.BOTTOM, (1 / density).dp, themeColors.text.secondary)
                        .clickable(onClick = remember(onClick) { { onClick?.invoke() } })
                        .padding(end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The slot fills the row's height, so it is 60 by 80 dp.
            Box(modifier = Modifier
                    .width(60.dp)
                    .fillMaxHeight()
            ) {
                // Image and placeholder take the same slot, so both branches keep the same row
                // layout.
                if (imageUrl != null) {
                    // Crop fills the whole slot. TopCenter keeps the top of a tall image when it
                    // has to be cut.
                    AsyncImage(
                            model = rememberImageRequest(imageUrl),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            alignment = Alignment.TopCenter,
                            contentScale = ContentScale.Crop
                    )
                } else {
                    // Placeholder shown when the record has no image
                    Box(
                            modifier = Modifier
                                    .fillMaxSize()
                                    .background(themeColors.background2),
                            contentAlignment = Alignment.Center
                    ) {
                        // fillMaxSize(0.8f) gives the icon 80% of the slot, roughly 48 by 64 dp,
                        // centered by the enclosing box.
                        Icon(
                                imageVector = Icons.Filled.Image,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(0.8f),
                                tint = themeColors.text.secondary
                        )
                    }
                }
            }
            Column(
                    modifier = Modifier
                            .padding(start = 10.dp)
                            .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center
            ) {
                // The title stays on one line and is cut with an ellipsis.
                StyledText(
                        text = text,
                        color = themeColors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                )
                // With no subtitle, Arrangement.Center centers the title alone in the row.
                if (subtext != null) {
                    // The subtitle is smaller, at 13 sp, and faded to 80% alpha. It sits 3 dp
                    // below the title and is ellipsized after two lines.
                    StyledText(
                            text = subtext,
                            modifier = Modifier.padding(
                                    top = 3.dp
                            ),
                            color = themeColors.text.primary.copy(alpha = 0.8f),
                            fontSize = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                    )
                }
            }
        }
    }
}
