/*
 * Tests the image viewer's gestures in two ways. GestureBoundsLambda is called directly against
 * fixed sizes to check zoom clamping and pan bounds. The real screen is also double-tapped and its
 * pixels compared.
 */
package com.moegirlviewer

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.imageviewer2.GestureBoundsLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageViewerTest {
    /**
     * Shared with gesture, which writes its results into these three values.
     */
    private val scale = Animatable(1f)
    private val translateX = Animatable(0f)
    private val translateY = Animatable(0f)

    /** A 1000 wide, 1200 high container showing an 800 high image, zoomable from 1 to 5. */
    private val gesture = GestureBoundsLambda(
        scale, translateX, translateY, 1f..5f, CoroutineScope(Dispatchers.Unconfined),
        mutableStateOf(1000), mutableStateOf(800), mutableStateOf(1200)
    )

    /**
     * Each call applies one gesture step and returns the flag asserted below. Unconfined runs any
     * launched work at once, so the values can be read right after the call.
     */
    private fun move(panX: Float, panY: Float = 0f, zoom: Float = 1f) = gesture(Offset.Zero, Offset(panX, panY), zoom, 0f)

    @Test
    fun zoomAndPanStayInBounds() {
        // At scale 1 the image fits: 1000 wide in 1000, and 800 high in 1200. There is no room to
        // pan, so the offsets stay at 0.
        assertFalse(move(100f, 100f))
        assertEquals(listOf(1f, 0f, 0f), listOf(scale.value, translateX.value, translateY.value))

        // Zoom multiplies the scale: 1 × 10 clamps to 5, then 5 × 0.01 clamps to 1.
        move(0f, zoom = 10f)
        assertEquals(5f, scale.value)
        move(0f, zoom = 0.01f)
        assertEquals(1f, scale.value)

        // At scale 2 the bounds are ±500 across and ±200 down; the flag is false at an edge.
        move(0f, zoom = 2f)
        // At scale 2 the image is 2000 × 1600. That leaves (2000 − 1000) / 2 = 500 across and
        // (1600 − 1200) / 2 = 200 down, so the pan of 900 is cut to the edge.
        assertFalse(move(900f, 900f))
        assertEquals(listOf(500f, 200f), listOf(translateX.value, translateY.value))
        // Moving back from the edge to 400 stays within the bounds, so the flag is true.
        assertTrue(move(-100f))
        assertEquals(400f, translateX.value)

        // Zooming out scales the offsets down while above 1 and recentres at 1.
        move(0f, zoom = 0.75f)
        // 2 × 0.75 = 1.5, and the offsets shrink by the same factor: 400 becomes 300 and 200
        // becomes 150.
        assertEquals(listOf(1.5f, 300f, 150f), listOf(scale.value, translateX.value, translateY.value))
        // 1.5 × 0.5 = 0.75, which clamps to 1, where the offsets return to 0.
        move(0f, zoom = 0.5f)
        assertEquals(listOf(1f, 0f, 0f), listOf(scale.value, translateX.value, translateY.value))
    }

    @Test
    fun doubleTapZoomsInThenBack() {
        // get() returns the activity from the controller that Ui.start builds.
        val activity = Ui.start().get()
        Ui.click("图片查看")
        val screen = activity.window.decorView
        val x = screen.width / 2f
        val y = screen.height / 2f
        // A point above the image while it fills the width at scale 1.
        val aboveImage = { Ui.draw(screen).getPixel(x.toInt(), (y - screen.width * 0.5f).toInt()) }
        fun doubleTap() {
            val start = SystemClock.uptimeMillis()
            // Two down and up pairs 50 ms apart, all at the centre, make the double tap.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
                .forEachIndexed { i, action -> screen.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50L, action, x, y, 0)) }
            Ui.idle()
        }
        assertEquals(Color.BLACK, aboveImage())
        doubleTap()
        // Once zoomed in, the image covers that point, so it is no longer black.
        assertFalse(aboveImage() == Color.BLACK)
        doubleTap()
        assertEquals(Color.BLACK, aboveImage())
    }
}
