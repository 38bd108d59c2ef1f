package navigation.animation

import motion.VisibilityScope
import navcore.NavBackStackEntry
import navcore.NavDestination
import navcore.NavOptions
import navcore.Navigator
import runtime.Composer
import runtime.MutableState
import snapshot.SnapshotStates

/**
 * Navigator whose destinations are shown with animated transitions. It remembers whether the
 * last back stack change was a pop, so that the host can choose the matching transition.
 */
@Navigator.Name("animatedComposable")
class AnimatedComposeNavigator : Navigator() {

    /**
     * Read by the transition content to choose between enter/exit and their pop variants.
     */
    @JvmField
    val isPopping: MutableState<Boolean> = SnapshotStates.mutableStateOf(false, null, 2, null)

    /**
     * Each destination captures the shared content value current at creation, so later
     * reassignment affects only new destinations.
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
        // Entries are pushed in list order. With an empty list only the flag below changes.
        for (entry in entries) {
            state.push(entry)
        }
        // Set after the stack changes, so the next transition counts as a forward one.
        isPopping.value = false
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        savedState: Boolean
    ) {
        state.pop(popUpTo, savedState)
        // Set after popping, so the next transition uses the pop variants.
        isPopping.value = true
    }

    class AnimatedDestination(
        navigator: AnimatedComposeNavigator,
        @JvmField val content: (VisibilityScope, NavBackStackEntry, Composer, Int) -> Unit,
    ) : NavDestination(navigator)
}
