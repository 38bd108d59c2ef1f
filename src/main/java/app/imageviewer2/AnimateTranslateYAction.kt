/*
 * Jumps the vertical offset to nextTranslateY at once, cancelling any running animation.
 */
package app.imageviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun AnimateTranslateYAction(translateY: Animatable<Float, AnimationVector1D>, nextTranslateY: Float) {
    translateY.snapTo(nextTranslateY)
}
