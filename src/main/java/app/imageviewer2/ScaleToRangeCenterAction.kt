/*
 * Animates the scale to the midpoint of scaleRange, suspending until done.
 */
package app.imageviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun ScaleToRangeCenterAction(
    scale: Animatable<Float, AnimationVector1D>,
    scaleRange: ClosedRange<Float>
) {
    // For example, 1..5 gives 3.
    scale.animateTo((scaleRange.start + scaleRange.endInclusive) / 2)
}
