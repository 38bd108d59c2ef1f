package navigation.animation

import motion.ContentScope
import motion.Fades
import navcore.NavBackStackEntry

/**
 * The pop variants are identical to the forward ones, so popping looks the same as navigating.
 */
internal val EnterFadeIn =
    fun ContentScope.() = Fades.fadeIn(androidx.activity.g_2.W1(700, 0, null, 6), 0.0f, 2)

internal val ExitFadeOut =
    fun ContentScope.() = Fades.fadeOut(androidx.activity.g_2.W1(700, 0, null, 6), 0.0f, 2)

internal val PopEnterFadeIn =
    fun ContentScope.() = Fades.fadeIn(androidx.activity.g_2.W1(700, 0, null, 6), 0.0f, 2)

internal val PopExitFadeOut =
    fun ContentScope.() = Fades.fadeOut(androidx.activity.g_2.W1(700, 0, null, 6), 0.0f, 2)

/**
 * Keys entries by id, so one destination shown twice stays distinct.
 */
internal val EntryUnwrapper =
    { entry: NavBackStackEntry -> entry.id }
