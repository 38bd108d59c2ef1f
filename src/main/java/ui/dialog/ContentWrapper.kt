/*
 * Draws the given composable content, or nothing when it is null.
 */
package ui.dialog

import androidx.compose.runtime.Composable

@Composable
fun ContentWrapper(content: (@Composable () -> Unit)?) {
  content?.invoke()
}
