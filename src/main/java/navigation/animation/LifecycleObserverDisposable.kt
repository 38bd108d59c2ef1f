/*
 * Removes the observer from the entry's lifecycle when the disposable effect is disposed, so it
 * stops receiving lifecycle events once the effect leaves composition.
 */
package navigation.animation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

class LifecycleObserverDisposable(
    @JvmField val entry: NavBackStackEntry,
    @JvmField val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        entry.lifecycle.removeObserver(observer)
    }
}
