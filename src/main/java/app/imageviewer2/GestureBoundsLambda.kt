package app.imageviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Lambda de gestos de zoom y desplazamiento con límites de borde.
 */
fun GestureBoundsLambda(
    scale: Animatable<Float, AnimationVector1D>,
    translateX: Animatable<Float, AnimationVector1D>,
    translateY: Animatable<Float, AnimationVector1D>,
    scaleRange: ClosedRange<Float>,
    scope: CoroutineScope,
    containerWidth: State<Int>,
    imageHeight: State<Int>,
    containerHeight: State<Int>
): (Offset, Offset, Float, Float) -> Boolean = {
            gestureCentroid: Offset,
            gesturePanChange: Offset,
            gestureZoomChange: Float,
            gestureRotationChange: Float
        ->
            // Ancho de la vista contenedora (no el ancho real de la imagen).
            val viewWidth = containerWidth.value.toFloat()

            // Límite horizontal basado en el ancho de la vista y la escala actual.
            val maxXGlobal = max(0f, (scale.value - 1) * viewWidth * 0.5f)
            val minXGlobal = -maxXGlobal

            // Límite vertical basado en la altura escalada de la imagen.
            val viewHeight = containerHeight.value.toFloat()
            val displayHeight = imageHeight.value.toFloat()

            val scaledHeight = displayHeight * scale.value

            val maxYGlobal =
                max(0f, (scaledHeight - viewHeight) * 0.5f)
            val minYGlobal = -maxYGlobal

            var targetScale = scale.value
            var targetTranslateX = translateX.value
            var targetTranslateY = translateY.value

            if (targetScale > 1f) {
                // Pan is applied only when already zoomed, and is clamped to the bounds from the
                // scale before this gesture's zoom. Example: scale 2 and width 1000 give limits of
                // ±500.
                val tempX = targetTranslateX + gesturePanChange.x
                targetTranslateX = tempX.coerceIn(minXGlobal..maxXGlobal)

                // Example: image height 800 at scale 2 is 1600; in a 1200 container the limit is
                // ±200. It is 0 when the scaled image fits.
                val tempY = targetTranslateY + gesturePanChange.y
                targetTranslateY = tempY.coerceIn(minYGlobal..maxYGlobal)
            }

            targetScale *= gestureZoomChange
            targetScale = targetScale.coerceIn(scaleRange)

            if (gestureZoomChange < 1f) {
                // Zooming out: a factor below 1.
                // The offsets are multiplied by the same factor as the scale while still above 1.
                // At 1 or below they are recentred to 0.
                if (targetScale > 1f) {
                    targetTranslateX *= gestureZoomChange
                    targetTranslateY *= gestureZoomChange
                } else {
                    targetTranslateX = 0f
                    targetTranslateY = 0f
                }
            }

            val nextScale = targetScale
            val nextTranslateX = targetTranslateX
            val nextTranslateY = targetTranslateY

            scope.launch {
                // The three values are set by independent coroutines with no order between them.
                // The captured vals keep the values computed above.
                AnimateScaleAction(scale, nextScale)
            }
            scope.launch {
                AnimateTranslateXAction(translateX, nextTranslateX)
            }
            scope.launch {
                AnimateTranslateYAction(translateY, nextTranslateY)
            }

            if (targetScale > 1f) {
                // Estamos en zoom: true mientras no se haya llegado a un borde horizontal.
                val reachedLeft = nextTranslateX == minXGlobal
                // coerceIn returns the bound itself, so exact equality matches a clamped offset.
                // The result is true only while X is strictly inside its limits.
                val reachedRight = nextTranslateX == maxXGlobal
                !(reachedLeft || reachedRight)
            } else {
                // Sin zoom devolvemos false.
                false
            }
}
