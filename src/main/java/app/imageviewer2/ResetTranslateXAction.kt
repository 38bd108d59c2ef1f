package app.imageviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates the horizontal offset back to 0, suspending until it finishes.
 */
suspend fun ResetTranslateXAction(translateX: Animatable<Float, AnimationVector1D>) {
    translateX.animateTo(0f)
}
