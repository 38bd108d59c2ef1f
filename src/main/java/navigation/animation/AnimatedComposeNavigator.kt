/*
 * Runs animated composable destinations. navigate pushes each entry through the navigator state
 * with a transition and then clears isPopping, while popBackStack pops up to the given entry and
 * then sets it. Because isPopping is Compose state, composables that read it see whether the last
 * change was a pop. The internal members pass the state's back stack and in-progress transitions
 * through, and report finished transitions back to it.
 */
package navigation.animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigator whose destinations are shown with animated transitions. It remembers whether the
 * last back stack change was a pop, so that the host can choose the matching transition.
 */
@Navigator.Name("animatedComposable")
class AnimatedComposeNavigator : Navigator<NavDestination>() {

    @JvmField
    val isPopping: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Every destination gets the shared default content. AnimatedTransitionContent casts each
     * entry's destination to AnimatedDestination, so destinations must come from here.
     */
    override fun createDestination(): NavDestination {
        return AnimatedDestination(
            this,
            AnimatedComposableContent.content
        )
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        extras: Navigator.Extras?
    ) {
        for (entry in entries) {
            state.pushWithTransition(entry)
        }
        isPopping.value = false
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        savedState: Boolean
    ) {
        state.popWithTransition(popUpTo, savedState)
        isPopping.value = true
    }

    internal val backStack get() = state.backStack

    internal val transitionsInProgress get() = state.transitionsInProgress

    internal fun onTransitionComplete(entry: NavBackStackEntry) = state.markTransitionComplete(entry)

    class AnimatedDestination(
        navigator: AnimatedComposeNavigator,
        @JvmField val content: (AnimatedVisibilityScope, NavBackStackEntry, Composer, Int) -> Unit,
    ) : NavDestination(navigator)
}
