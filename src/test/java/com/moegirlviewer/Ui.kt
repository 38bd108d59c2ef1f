package com.moegirlviewer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts MainActivity and reads or drives what every window of it shows, as a user would. */
object Ui {
    fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /**
     * Lets the app run for [ms] of its clock, frame by frame: animations and posted work. Robolectric
     * draws no frame, so each one measures and lays out what changed, as a device's draw pass does.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(ms: Long = 1500) = repeat((ms / 16).toInt() + 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        roots().forEach(RootForTest::measureAndLayoutForTest)
    }

    /** Idles until [done] holds, for work that runs off the main thread. */
    fun await(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            idle(100)
        }
        error("timed out")
    }

    /** What [view] shows, drawn as the screen draws it (real pixels under the NATIVE graphics mode). */
    fun draw(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    private fun composeViews(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun roots() = windows().flatMap { composeViews(it) }

    fun nodes() = roots().flatMap { it.semanticsOwner.rootSemanticsNode.all() }

    fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts() = nodes().flatMap { it.labels() }

    fun tags() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    fun node(label: String) = nodes().last { label in it.labels() }

    fun click(label: String, ms: Long = 1500) {
        nodes().last { label in it.labels() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        if (ms > 0) idle(ms)
    }
}
