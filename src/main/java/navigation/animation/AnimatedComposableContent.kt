package navigation.animation

import motion.VisibilityScope
import navcore.NavBackStackEntry
import runtime.Composer

/**
 * Holds the empty default content given to the destinations created by the
 * [AnimatedComposeNavigator].
 */
object AnimatedComposableContent {
    /**
     * A var, so it can be replaced. Only destinations created afterwards pick up the new value.
     */
    @JvmField
    var content: (VisibilityScope, NavBackStackEntry, Composer, Int) -> Unit =
        androidx.activity.g_2.h0(
            -2031618736,
            false,
            { _: VisibilityScope, _: NavBackStackEntry, _: Composer, _: Int -> }
        ) as (VisibilityScope, NavBackStackEntry, Composer, Int) -> Unit
}
