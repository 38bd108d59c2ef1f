/*
 * Checks the home screen after launch: its title and entries, the home route, and that the common
 * alert dialog is mounted.
 */
package com.moegirlviewer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.navigation.Globals

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsTheHomeScreenAndMountsTheCommonDialog() {
        Ui.start()
        assertTrue(Ui.texts().containsAll(listOf("Wiki Viewer", "搜索", "通知", "图片查看", "图标")))
        assertEquals("home", Globals.navController.currentDestination?.route)

        // commonAlertDialog unwraps its ref with !!, so this call fails unless the DialogHost has
        // already filled it.
        Globals.commonAlertDialog.presentTitle("你好")
        Ui.idle()
        assertTrue("你好" in Ui.texts())
    }
}
