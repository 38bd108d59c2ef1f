package navigation.animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/**
 * Holds the empty default content given to the destinations created by the
 * [AnimatedComposeNavigator].
 */
object AnimatedComposableContent {
    /**
     * A var, so it can be replaced. Only destinations created afterwards pick up the new value.
     */
    @JvmField
    var content: (AnimatedVisibilityScope, NavBackStackEntry, Composer, Int) -> Unit =
        composableLambdaInstance(
            -2031618736,
            false,
            { _: AnimatedVisibilityScope, _: NavBackStackEntry, _: Composer, _: Int -> }
        ).asContent()
}
