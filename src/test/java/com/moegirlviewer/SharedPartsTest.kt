/*
 * Checks parts shared across the app. One is the top bar's shadow, which follows the
 * TopBarElevation flag as read when the activity starts. The other is the home entry for the
 * signed-in user. shadows() reads each modifier's inspector data and keeps the elevation of those
 * named "shadow".
 */
package com.moegirlviewer

import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.unit.dp
import app.account.store.AccountStore
import app.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.navigation.Globals

@RunWith(RobolectricTestRunner::class)
class SharedPartsTest {
    /** The elevation of each shadow that the windows draw. */
    private fun shadows() = Ui.nodes().flatMap { it.layoutInfo.getModifierInfo() }.map { it.modifier }
        .filterIsInstance<InspectableValue>().filter { it.nameFallback == "shadow" }
        .flatMap { value -> value.inspectableElements.filter { it.name == "elevation" }.map { it.value } }

    @Test
    fun theTopBarHasItsElevationOnlyWhileTheFlagIsOn() {
        val first = Ui.start()
        // With the flag on, there is exactly one shadow, of 3 dp.
        assertEquals(listOf(3.dp), shadows())

        // The flag takes effect only on a new activity, so the first one is torn down before the
        // restart.
        Settings.enabledFlags.remove(Settings.TopBarElevation)
        try {
            first.pause().stop().destroy()
            Ui.start()
            assertEquals(emptyList<Any>(), shadows())
        } finally {
            Settings.enabledFlags.add(Settings.TopBarElevation)
        }
    }

    @Test
    fun theUserEntryShowsWhileANameIsSetWithTheNameAsItsSubtext() {
        // With no name set, the entry is absent.
        AccountStore.userName.value = null
        Ui.start()
        assertFalse("用户贡献" in Ui.texts())

        AccountStore.userName.value = "Alice"
        // Setting the name shows the entry without a restart.
        Ui.idle()
        with(Ui) {
            // The entry carries the name as its second label, while the search entry has only its
            // title.
            assertEquals(listOf("用户贡献", "Alice"), node("用户贡献").labels())
            assertEquals(listOf("搜索"), node("搜索").labels())
        }
        Ui.click("Alice")
        assertEquals("contribution?userName={userName}", Globals.navController.currentDestination?.route)
    }
}
