/*
 * Defines the transition lambdas for animated navigation. Enter, exit, pop enter and pop exit each
 * fade over a 700 millisecond tween, so pushes and pops look the same. EntryUnwrapper keys entries
 * by their id.
 */
package navigation.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal val EnterFadeIn =
    fun AnimatedContentTransitionScope<NavBackStackEntry>.() = fadeIn(tween(700))

internal val ExitFadeOut =
    fun AnimatedContentTransitionScope<NavBackStackEntry>.() = fadeOut(tween(700))

internal val PopEnterFadeIn =
    fun AnimatedContentTransitionScope<NavBackStackEntry>.() = fadeIn(tween(700))

internal val PopExitFadeOut =
    fun AnimatedContentTransitionScope<NavBackStackEntry>.() = fadeOut(tween(700))

internal val EntryUnwrapper =
    { entry: NavBackStackEntry -> entry.id }
