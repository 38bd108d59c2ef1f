package app.imageviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates the scale back to 1, suspending until the animation finishes.
 */
suspend fun ResetScaleAction(scale: Animatable<Float, AnimationVector1D>) {
    scale.animateTo(1f)
}
