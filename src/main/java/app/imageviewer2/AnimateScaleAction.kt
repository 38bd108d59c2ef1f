/*
 * Jumps the scale straight to nextScale, cancelling any animation already running.
 */
package app.imageviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun AnimateScaleAction(scale: Animatable<Float, AnimationVector1D>, nextScale: Float) {
    scale.snapTo(nextScale)
}
