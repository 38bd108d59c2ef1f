package navigation.animation

import androidx.compose.ui.platform.p0_2
import layout.BoxLayout
import layout.Sizing
import measure.Materializers
import modifiers.Alignment
import modifiers.Modifier
import motion.VisibilityScope
import navcore.NavBackStackEntry
import node.UiNode
import runtime.Applier
import runtime.Composer
import runtime.State
import ui.navigation.RouteRegistry
import unnamed.Outlines
import unnamed.Updaters

/**
 * Content of one back stack entry inside the animated host: shows the destination's content in a
 * full-size box and, while transitions are running, the transition registered for the route.
 */
class AnimatedTransitionContent(
    val currentEntry: NavBackStackEntry,
    val thisAnimatedContent: VisibilityScope,
    val transitionsInProgress: State<out Set<NavBackStackEntry>>,
    val composeNavigator: AnimatedComposeNavigator
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the composer can skip and the flags allow it, nothing below runs for this pass.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws ClassCastException if the entry's destination was not created by
            // AnimatedComposeNavigator.
            val destination = currentEntry.destination as AnimatedComposeNavigator.AnimatedDestination

            val content = androidx.activity.g_2.g0(
                composer,
                1647517654,
                true,
                { _: VisibilityScope, contentComposer: Composer, _: Int ->
                    destination.content(
                        thisAnimatedContent,
                        currentEntry,
                        contentComposer,
                        72
                    )
                }
            )

            // Computed once and used both to pick the transition and to decide whether to show it.
            val inTransition = transitionsInProgressOf(transitionsInProgress).isNotEmpty()

            val modifier = Sizing.fillMaxSize(Modifier.Base.instance, 0.0f, 1)

            // Full-size box aligned to the top start, written out as composer calls
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayout.rememberBoxMeasurePolicy(Alignment.Defaults.topStart, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(p0_2.e_3)
            val layoutDirection = composer.consume(p0_2.k_3)
            val viewConfiguration = composer.consume(p0_2.o_3)
            val nodeFactory = UiNode.Setters.constructor
            val materialized = Materializers.materializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                androidx.activity.g_2.X0()
            }
            composer.startReusableNode()
            // A new node is created only while inserting. Otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            androidx.activity.g_2.N1(composer, measurePolicy, UiNode.Setters.setMeasurePolicy)
            androidx.activity.g_2.N1(composer, density, UiNode.Setters.setDensity)
            androidx.activity.g_2.N1(composer, layoutDirection, UiNode.Setters.setLayoutDirection)
            val updater = Updaters.applyViewConfiguration(
                composer,
                viewConfiguration,
                UiNode.Setters.setViewConfiguration,
                composer
            )
            materialized(updater, composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)

            val transitions = transitionsInProgressOf(transitionsInProgress)
            composer.startReplaceableGroup(1618982084)
            // Plain or, not ||, so every changed() call runs each pass and keeps its stored value
            // current.
            val invalid = composer.changed(transitions) or
                composer.changed(currentEntry) or
                composer.changed(composeNavigator)
            var remembered = composer.rememberedValue()
            // Recomputed when any input changed or nothing has been remembered yet.
            if (invalid || remembered === Composer.Defaults.empty) {
                var slideFrom: ((VisibilityScope, Composer, Int) -> Unit)? = null
                if (inTransition) {
                    // The last entry in progress decides which route's transitions apply.
                    val currentTransitionInProgress = transitionsInProgress.value.last()

                    // True when this content belongs to the entry being transitioned to. Otherwise
                    // it is the one leaving.
                    val currentSlideFrom = currentEntry == currentTransitionInProgress

                    // The query is stripped so routes with arguments match their registry key.
                    // Throws NullPointerException if the route is null or unregistered.
                    val route = RouteRegistry.routeTransitions[
                            RouteRegistry.stripRouteQuery(currentTransitionInProgress.destination.route!!)
                    ]!!

                    val routeTransitions = route.screen.transitions()
                    val nonPopping = !composeNavigator.isPopping.value

                    // Forward+target is enter, forward+other is exit, pop+target is popEnter,
                    // pop+other is popExit. The else branch is unreachable.
                    slideFrom = when {
                        nonPopping && currentSlideFrom -> routeTransitions.enter
                        nonPopping && !currentSlideFrom -> routeTransitions.exit
                        !nonPopping && currentSlideFrom -> routeTransitions.popEnter
                        !nonPopping && !currentSlideFrom -> routeTransitions.popExit
                        else -> null
                    }
                }
                // Null is stored too, so no stale transition survives once transitions end.
                composer.updateRememberedValue(slideFrom)
                remembered = slideFrom
            }
            composer.endReplaceableGroup()

            @Suppress("UNCHECKED_CAST")
            val transition = remembered as ((VisibilityScope, Composer, Int) -> Unit)?

            content(thisAnimatedContent, composer, 56)

            // Placed after the content in the same box, so it is drawn above it.
            if (inTransition && transition != null) {
                transition(thisAnimatedContent, composer, 8)
            }
            // Closes the box groups opened above. Skipping it leaves the composer unbalanced.
            Outlines.endBox(composer)
        }
    }
}
