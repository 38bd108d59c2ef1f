package overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Draws what the state holds above the pages; nothing while it holds null. */
@Composable
fun Overlay(state: MutableState<(@Composable () -> Unit)?>) {
    state.value?.invoke()
}
