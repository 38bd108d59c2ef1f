/*
 * Jumps the horizontal offset to nextTranslateX at once, cancelling any running animation.
 */
package app.imageviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun AnimateTranslateXAction(translateX: Animatable<Float, AnimationVector1D>, nextTranslateX: Float) {
    translateX.snapTo(nextTranslateX)
}
