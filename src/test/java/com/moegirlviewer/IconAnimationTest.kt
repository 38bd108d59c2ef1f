/*
 * Drives the icons screen. A tap first runs the screen's own animation. ShowAnimationCoroutine is
 * then run directly twelve times on the main frame clock, and the test checks what those runs
 * leave in the icon list, the rotation and the size.
 */
package com.moegirlviewer

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import app.telnedex.animation.RotationAnimationType
import app.telnedex.animation.ShowAnimationCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.navigation.Globals

@RunWith(RobolectricTestRunner::class)
class IconAnimationTest {
    @Test
    fun oneRunShufflesTurnsAndShrinksBack() {
        Ui.start()
        Ui.click("图标")
        assertEquals("icons", Globals.navController.currentDestination?.route)
        // The screen's tap runs the animation without a fault.
        with(Ui) { nodes().last { SemanticsActions.OnClick in it.config && it.labels().isEmpty() } }
            .config[SemanticsActions.OnClick].action!!()
        Ui.idle()

        // Runs on the app's frame clock, as the screen runs them; a shuffle may keep the order, so a few.
        val icons = List<Drawable>(3) { ColorDrawable(it) }
        // Three distinct ColorDrawables, so a changed order shows up as a new list in orders.
        val iconList = mutableStateOf(icons)
        val rotation = Animatable(0f)
        val size = Animatable(0f)
        val orders = mutableSetOf<List<Drawable>>()
        // AndroidUiDispatcher.Main supplies the frame clock that the Animatables need, so the runs
        // advance only while Ui.idle pumps the main looper.
        val run = CoroutineScope(AndroidUiDispatcher.Main).launch {
            repeat(12) {
                ShowAnimationCoroutine(iconList, mutableStateOf(RotationAnimationType.Z), rotation, size)
                orders += iconList.value
            }
        }
        // 4000 ms gives 251 frames of 16 ms each (4000 / 16 + 1).
        Ui.idle(4000)
        assertTrue(run.isCompleted)
        assertTrue(orders.size > 1)
        // A shuffle keeps the same three icons.
        assertEquals(icons.toSet(), iconList.value.toSet())
        // Each run is expected to add 540 to the rotation with no reset in between: 12 × 540 =
        // 6480. The size must end back at 0.
        assertEquals(12 * 540f, rotation.value)
        assertEquals(0f, size.value)
    }
}
