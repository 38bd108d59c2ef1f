package app.imageviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates the vertical offset back to 0, suspending until it finishes.
 */
suspend fun ResetTranslateYAction(translateY: Animatable<Float, AnimationVector1D>) {
    translateY.animateTo(0f)
}
