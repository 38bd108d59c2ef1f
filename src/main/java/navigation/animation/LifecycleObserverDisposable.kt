package navigation.animation

import androidx.lifecycle.l_2
import navcore.NavBackStackEntry
import runtime.DisposableHandle

/**
 * Keeps the observer so dispose passes the same instance back to the entry's lifecycle.
 */
class LifecycleObserverDisposable(
    @JvmField val entry: NavBackStackEntry,
    @JvmField val observer: l_2
) : DisposableHandle {
    override fun dispose() {
        entry.lifecycle.c(observer)
    }
}
