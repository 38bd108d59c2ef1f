/*
 * Runs the notification screen against a local WikiApiStub. It covers a failed first load and its
 * retry, paging to the end, taps on an untitled entry and on a titled one, and marking all
 * notifications read.
 */
package com.moegirlviewer

import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import app.settings.Settings
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.moegirlviewer.screen.notification.NotificationScreenModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.WikiApiStub
import ui.navigation.Globals
import ui.navigation.LifecycleState

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /** 25 unread notifications titled 通知1…通知25, then one read one without a title. */
    private val stub = WikiApiStub(0, JsonArray().apply {
        (1..25).forEach { i ->
            add(JsonObject().apply {
                addProperty("id", "$i")
                add("title", JsonObject().apply { addProperty("full", "通知$i") })
            })
        }
        add(JsonObject().apply { addProperty("id", "26"); addProperty("read", "2026-01-01") })
    }).start()

    /**
     * Shuts the stub, which was started when the test instance was built.
     */
    @After
    fun stop() = stub.stop()

    /**
     * The screen's model is scoped to its back stack entry, so it is fetched from the current
     * entry after navigating there.
     */
    private fun model() = ViewModelProvider(Globals.navController.currentBackStackEntry!!)[NotificationScreenModel::class.java]

    private fun scrollTo(index: Int) {
        Ui.nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(index)
        Ui.idle()
    }

    @Test
    fun retriesLoadsPageByPageAndMarksAllRead() {
        // Nothing listens at first, so the first load fails.
        Settings.apiUrl = "http://127.0.0.1:1/api.php"
        Ui.start()
        Ui.click("通知")
        val model = model()
        Ui.await { model.state == LifecycleState.FAIL }

        Settings.apiUrl = stub.url
        // The retry button's text, shown while the state is FAIL.
        Ui.click("加载失败，点击重试")
        Ui.await { model.state == LifecycleState.SUCCESS }
        // The first page holds 20 of the 26 notifications.
        assertEquals(20, model.list.size)
        assertTrue(Ui.texts().containsAll(listOf("通知1", "未读")))

        // Scrolling to the footer's index loads the next page, and its remaining 6 notifications
        // end the list.
        scrollTo(model.list.size)
        Ui.await { model.state == LifecycleState.ALL_LOADED }
        assertEquals(26, model.list.size)
        scrollTo(model.list.size)
        assertTrue("已经没有更多了" in Ui.texts())

        // The read notification without a title stays where it is on a tap.
        Ui.click("")
        assertEquals("notification", Globals.navController.currentDestination?.route)

        // The mark-all-read action is found by its icon's description.
        Ui.click("Filled.DoneAll")
        Ui.await { model.state == LifecycleState.SUCCESS && model.list.all { it.read != null } }
        scrollTo(0)
        assertTrue("通知1" in Ui.texts())
        assertFalse("未读" in Ui.texts())

        // A titled entry opens the article with that title.
        Ui.click("通知1")
        assertEquals("article?title={title}", Globals.navController.currentDestination?.route)
        assertTrue("通知1" in Ui.texts())
    }
}
