/*
 * Checks that pushing an article and popping back both run the scrim transition and land on the
 * right page. The test also reads AnimatedComposeNavigator's isPopping flag in each direction.
 */
package com.moegirlviewer

import android.os.Looper
import navigation.animation.AnimatedComposeNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.navigation.Globals
import ui.navigation.gotoArticlePage

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    /** Runs the first frames of a transition, one task at a time, until the route's scrim shows. */
    private fun scrimShows() = (1..20).any {
        // Returns as soon as the tag appears within 20 tasks, and false if it never does.
        shadowOf(Looper.getMainLooper()).runOneTask()
        "scrim" in Ui.tags()
    }

    @Test
    fun forwardThenPopRunTheRouteTransitionsAndShowTheArticle() {
        Ui.start()
        val navigator = Globals.navController.navigatorProvider.getNavigator(AnimatedComposeNavigator::class.java)

        // The scrim here is the home page's exit overlay; on the pop it is the home page's
        // popEnter overlay.
        gotoArticlePage("猫")
        assertFalse(navigator.isPopping.value)
        assertTrue(scrimShows())
        Ui.idle()
        // Once the transition ends, the overlay is gone.
        assertFalse("scrim" in Ui.tags())
        assertEquals(listOf("返回", "猫"), Ui.texts())

        // ms = 0 skips idling, so the pop is checked while its transition is still starting.
        Ui.click("返回", 0)
        assertTrue(navigator.isPopping.value)
        assertTrue(scrimShows())
        Ui.idle()
        assertEquals("home", Globals.navController.currentDestination?.route)
        assertFalse("猫" in Ui.texts())
    }
}
