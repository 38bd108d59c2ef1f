/*
 * Wraps a nullable callback as a plain function that does nothing when null.
 */
package app.ui.item

internal class OnClickAction(private val onClick: (() -> Unit)?) : () -> Unit {
    override operator fun invoke() = onClick?.invoke() ?: Unit
}
