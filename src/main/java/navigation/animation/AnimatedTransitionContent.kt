/*
 * Composes one back stack entry through direct composer calls. It emits a full-size node aligned
 * top start and puts the destination's content in it. While any transition is in progress, it also
 * adds the transition chosen for this entry. That choice is remembered in a composer slot keyed on
 * the in-progress set, the entry and the navigator, so it is recomputed only when one of them
 * changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.navigation.NavBackStackEntry
import ui.navigation.RouteRegistry

/**
 * Content of one back stack entry inside the animated host: shows the destination's content in a
 * full-size box and, while transitions are running, the transition registered for the route.
 */
class AnimatedTransitionContent(
    val currentEntry: NavBackStackEntry,
    val thisAnimatedContent: AnimatedVisibilityScope,
    val transitionsInProgress: State<out Set<NavBackStackEntry>>,
    val composeNavigator: AnimatedComposeNavigator
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // All work is skipped when the changed flags masked with 0xb equal 2 and the composer
        // reports it may skip; otherwise the whole group is emitted.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val destination = currentEntry.destination as AnimatedComposeNavigator.AnimatedDestination

            val content = composableLambda(
                composer,
                1647517654,
                true,
                { _: AnimatedVisibilityScope, contentComposer: Composer, _: Int ->
                    destination.content(
                        thisAnimatedContent,
                        currentEntry,
                        contentComposer,
                        72
                    )
                }
            )

            // A single transitioning entry anywhere turns on transition content for every composed
            // entry, not only for the moving one.
            val inTransition = transitionsInProgress.value.isNotEmpty()

            val modifier = Modifier.fillMaxSize()

            // Full-size box aligned to the top start, written out as composer calls
            composer.startReplaceableGroup(733328855)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeFactory = ComposeUiNode.Constructor
            val materialized = composer.materialize(modifier)
            if (composer.applier !is Applier<*>) {
                error("Invalid applier")
            }
            composer.startReusableNode()
            // A new node is created only while inserting into the composition; on recomposition
            // the existing node is reused, and the Updater calls below write only values that
            // differ.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)

            val transitions = transitionsInProgress.value
            composer.startReplaceableGroup(1618982084)
            val invalid = composer.changed(transitions) or
                composer.changed(currentEntry) or
                composer.changed(composeNavigator)
            var remembered = composer.rememberedValue()
            // The transition is recomputed when any key changed or the slot was never filled;
            // otherwise the remembered value, which may be null, is reused.
            if (invalid || remembered === Composer.Empty) {
                var slideFrom: ((AnimatedVisibilityScope, Composer, Int) -> Unit)? = null
                if (inTransition) {
                    // Only the last element of the in-progress set decides the roles: the entry
                    // equal to it takes the entering side, and every other entry takes the exiting
                    // side.
                    val currentTransitionInProgress = transitionsInProgress.value.last()

                    val currentSlideFrom = currentEntry == currentTransitionInProgress

                    // Precondition: that destination has a route, and its query-stripped form is a
                    // key of RouteRegistry.routeTransitions; otherwise the !! throws a
                    // NullPointerException.
                    val route = RouteRegistry.routeTransitions[
                            RouteRegistry.stripRouteQuery(currentTransitionInProgress.destination.route!!)
                    ]!!

                    val routeTransitions = route.screen.transitions()
                    val nonPopping = !composeNavigator.isPopping.value

                    // Example: after a push, isPopping is false, so the entry matching the last
                    // in-progress one gets enter and the others get exit. After a pop, the same
                    // split picks popEnter and popExit.
                    slideFrom = when {
                        nonPopping && currentSlideFrom -> routeTransitions.enter
                        nonPopping && !currentSlideFrom -> routeTransitions.exit
                        !nonPopping && currentSlideFrom -> routeTransitions.popEnter
                        !nonPopping && !currentSlideFrom -> routeTransitions.popExit
                        else -> null
                    }
                }
                composer.updateRememberedValue(slideFrom)
                remembered = slideFrom
            }
            composer.endReplaceableGroup()

            val transition = remembered.asContent<((AnimatedVisibilityScope, Composer, Int) -> Unit)?>()

            content(thisAnimatedContent, composer, 56)

            // The transition is emitted after the content as a second child of the same box, and
            // only while something is in transition.
            if (inTransition && transition != null) {
                transition(thisAnimatedContent, composer, 8)
            }
            // Groups close in reverse order of opening: the two inner groups, then the node, then
            // the two outer groups. The composer requires every start to pair with its end.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
