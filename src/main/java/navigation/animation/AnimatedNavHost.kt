/*
 * Ties a NavHostController to the composition's lifecycle, view-model store and back dispatcher,
 * and builds its graph once. It then shows AnimatedComposeNavigator's current entry through an
 * AnimatedContent that fades between entries. Each entry gets its own view-model, lifecycle and
 * saved-state owners and its own saveable state, which is dropped when the entry is destroyed.
 * When a transition settles, the navigator is told that its transitions are complete.
 * animatedComposable adds destinations whose {name} placeholders become string arguments.
 */
package navigation.animation

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.get

/**
 * Navigation host whose destinations come from [AnimatedComposeNavigator]: the entries fade into
 * each other and each one is drawn through [AnimatedTransitionContent].
 */
@Composable
fun AnimatedNavHost(navController: NavHostController, startDestination: String, builder: NavGraphBuilder.() -> Unit) {
    // Throws IllegalStateException when no ViewModelStoreOwner is provided, so the host must be
    // composed inside one, such as an activity.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current)
    navController.setLifecycleOwner(LocalLifecycleOwner.current)
    // Must come before the graph is assigned below; Navigation rejects a different store once the
    // back stack holds entries.
    navController.setViewModelStore(viewModelStoreOwner.viewModelStore)
    LocalOnBackPressedDispatcherOwner.current?.let { navController.setOnBackPressedDispatcher(it.onBackPressedDispatcher) }
    // Back presses reach the controller only while the host is in the composition.
    DisposableEffect(navController) {
        navController.enableOnBackPressed(true)
        onDispose { navController.enableOnBackPressed(false) }
    }
    // Built once per controller, so later changes to startDestination or builder have no effect.
    navController.graph = remember(navController) { navController.createGraph(startDestination, null, builder) }

    val saveableStateHolder = rememberSaveableStateHolder()
    // Throws if the controller has no AnimatedComposeNavigator; PagesContent passes one to
    // rememberNavController.
    val composeNavigator = navController.navigatorProvider[AnimatedComposeNavigator::class]
    val backStack by composeNavigator.backStack.collectAsState()
    val transitionsInProgress = composeNavigator.transitionsInProgress.collectAsState()
    // An entry still in transition wins over the back-stack top; with neither, nothing is drawn.
    val backStackEntry = transitionsInProgress.value.lastOrNull() ?: backStack.lastOrNull() ?: return

    val transition = updateTransition(backStackEntry, label = "entry")
    // isPopping picks the pop fades. contentKey maps each entry through EntryUnwrapper, and a new
    // entry whose key equals the old one's swaps in without a transition.
    transition.AnimatedContent(
        transitionSpec = {
            if (composeNavigator.isPopping.value) PopEnterFadeIn() togetherWith PopExitFadeOut()
            else EnterFadeIn() togetherWith ExitFadeOut()
        },
        contentKey = EntryUnwrapper
    ) { entry ->
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides entry,
            LocalLifecycleOwner provides entry,
            LocalSavedStateRegistryOwner provides entry
        ) {
            // Keyed by entry.id, so an entry's rememberSaveable values are restored when it is
            // shown again.
            saveableStateHolder.SaveableStateProvider(entry.id) {
                // The saved state of an entry goes with the entry.
                DisposableEffect(entry) {
                    // Once the entry is destroyed, its saved state is removed, so the holder keeps
                    // nothing for popped entries.
                    val observer = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) saveableStateHolder.removeState(entry.id)
                    }
                    entry.lifecycle.addObserver(observer)
                    // Returned as the effect's disposal result, built from the entry and the
                    // observer.
                    LifecycleObserverDisposable(entry, observer)
                }
                // Passes this AnimatedContent scope along, so the entry's content can join the
                // enter and exit animation.
                AnimatedTransitionContent(entry, this, transitionsInProgress, composeNavigator)(currentComposer, 0)
            }
        }
    }
    // Keyed on both states; when they match, the animation is over, and each in-progress entry is
    // reported to the navigator as complete.
    LaunchedEffect(transition.currentState, transition.targetState) {
        if (transition.currentState == transition.targetState) {
            transitionsInProgress.value.forEach { composeNavigator.onTransitionComplete(it) }
        }
    }
}

/**
 * A composable lambda as the plain function that the compiler makes of it. A cast to a function type
 * would check its arity, which a composable lambda (a function of every arity) doesn't pass.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.asContent(): T = this as T

/**
 * Adds a destination drawn by [content]; each `{name}` of the route is a string argument.
 */
fun NavGraphBuilder.animatedComposable(route: String, content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit) {
    AnimatedComposableContent.content = content.asContent()
    addDestination(provider[AnimatedComposeNavigator::class].createDestination().apply {
        this.route = route
        // For example, "contribution?userName={userName}" yields one nullable string argument,
        // userName. Only letters, digits and underscores match, so "{user-name}" adds no argument.
        Regex("\\{(\\w+)\\}").findAll(route).forEach {
            addArgument(it.groupValues[1], NavArgument.Builder().setType(NavType.StringType).setIsNullable(true).build())
        }
    })
}
