/*
 * Draws an app top bar that also controls the system status bar above it. TopAppBar first hands
 * mode, stickiness and icon shade to StatusBar, then stacks a status-bar backdrop and the Material
 * bar in one Box. When the mode is VISIBLE, both the backdrop and the bar are offset by
 * Dimens.StatusBarHeight, so the bar sits just below the status bar. TopAppBarText is the matching
 * title text, with a one-line or two-line layout.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.settings.Settings
import app.statusbar.StatusBar
import app.statusbar.StatusBarMode
import app.ui.Dimens
import app.util.isFlagEnabled
import app.util.supportsDarkStatusBarIcons

/**
 * Elevation defaults to 3dp only when the TopBarElevation flag is on, else 0dp. Dark status-bar
 * icons default to true only when the device supports them and the system is not in dark theme.
 * The caller's modifier is applied to both the backdrop Spacer and the inner bar.
 */
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = if (isFlagEnabled(Settings.TopBarElevation)) 3.dp else 0.dp,
    statusBarMode: StatusBarMode = StatusBarMode.VISIBLE,
    statusBarSticky: Boolean = false,
    // Color drawn behind the status bar
    statusBarBackgroundColor: Color = backgroundColor,
    // Whether the status bar uses dark icons
    statusBarDarkIcons: Boolean = supportsDarkStatusBarIcons() && !isSystemInDarkTheme(),
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit = {},
    // Extra buttons shown at the end of the bar
    actions: (@Composable RowScope.() -> Unit)? = null
) {
    // Title text is forced to the theme's onPrimary with medium weight, whatever contentColor is
    // passed.
    val themeColor = MaterialTheme.colors
    // The status bar itself is made transparent, so its visible color comes from the Spacer drawn
    // below.
    StatusBar(statusBarMode, statusBarSticky, Color.Transparent, statusBarDarkIcons)
    Box {
        // The Spacer is zero-sized but gains Dimens.StatusBarHeight of top padding, giving a
        // full-width strip of that height. zIndex 1 draws it above the sibling bar.
        if (statusBarMode == StatusBarMode.VISIBLE) {
            // Fills the area behind the status bar
            Spacer(
                modifier
                    .fillMaxWidth()
                    .background(statusBarBackgroundColor)
                    .padding(top = Dimens.StatusBarHeight)
                    .size(0.dp, 0.dp)
                    .zIndex(1f)
            )
        }
        // A null actions argument becomes an empty lambda, so no action buttons are shown.
        androidx.compose.material.TopAppBar(
            title = {
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.copy(
                        color = themeColor.onPrimary,
                        fontWeight = FontWeight.Medium
                    ),
                    content = title
                )
            },
            modifier = Modifier
                .padding(top = if (statusBarMode == StatusBarMode.VISIBLE) Dimens.StatusBarHeight else 0.dp)
                .then(modifier),
            navigationIcon = {
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium,
                    content = navigationIcon
                )
            },
            actions = {
                actions?.invoke(this)
            },
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = elevation
        )
    }
}

@Composable
fun TopAppBarText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colors.onPrimary,
    twoRows: Boolean = false
) {
    // With twoRows, text is 18sp on a 19sp line height and is capped at two lines. Otherwise it is
    // one line and the size is left unspecified. Overflow is ellipsized either way.
    AppText(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = if (twoRows) 18.sp else TextUnit.Unspecified,
        lineHeight = if (twoRows) 19.sp else TextUnit.Unspecified,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (twoRows) 2 else 1
    )
}
