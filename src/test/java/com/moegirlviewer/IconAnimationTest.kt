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
import org.junit.Assert.assertNotSame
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

        // One run on the app's frame clock, as the screen runs it.
        val icons = List<Drawable>(3) { ColorDrawable(it) }
        val iconList = mutableStateOf(icons)
        val rotation = Animatable(0f)
        val size = Animatable(0f)
        val run = CoroutineScope(AndroidUiDispatcher.Main).launch {
            ShowAnimationCoroutine(iconList, mutableStateOf(RotationAnimationType.Z), rotation, size)
        }
        Ui.idle()
        assertTrue(run.isCompleted)
        assertNotSame(icons, iconList.value)
        assertEquals(icons.toSet(), iconList.value.toSet())
        assertEquals(540f, rotation.value)
        assertEquals(0f, size.value)
    }
}
