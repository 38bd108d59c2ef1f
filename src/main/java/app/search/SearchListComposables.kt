/*
 * Holds two prebuilt composable lambdas: one fills an animated-visibility slot with FillBox, and
 * the other renders RecordListHeader as a lazy list item.
 */
package app.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.FillBox

object SearchListComposables {
    val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        FillBox()
    }

    val itemContent: @Composable LazyItemScope.() -> Unit = {
        RecordListHeader()
    }
}
