package com.moegirlviewer

import android.graphics.Bitmap
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app: launches MainActivity under Robolectric and writes a PNG of what its screen shows
 * to target/screen.png. Not one of the tests; run it with `mvn -q -B test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val screen = Ui.start().get().window.decorView
        val file = File("target/screen.png")
        file.outputStream().use { Ui.draw(screen).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The screen is in " + file.absolutePath)
    }
}
