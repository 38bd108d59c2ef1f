/*
 * Shows a placeholder image on black and moves it through a graphics layer whose scale and offsets
 * are three Animatables. The box and the image report their sizes on each layout. Those size
 * states, the animatables, the 1 to 5 scale range and the scope go once into a
 * GestureBoundsLambda, which every transform gesture calls. A double tap either runs
 * ScaleToRangeCenterAction or resets the scale and both offsets, and a single tap calls
 * onImageClick.
 */
package app.imageviewer2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import com.moegirlviewer.R
import kotlinx.coroutines.launch

/** Shows an image that a pinch zooms and a drag moves; a double tap zooms in or back. */
@Composable
fun ImageViewerScreen() {
    val scope = rememberCoroutineScope()
    // Remembered so the gesture handler, the tap coroutines and the graphics layer all work on the
    // same animatables across recompositions; scale 1 and offset 0 show the image as laid out.
    val scale = remember { Animatable(1f) }
    val translateX = remember { Animatable(0f) }
    val translateY = remember { Animatable(0f) }
    val scaleRange = 1f..5f
    // Sizes in pixels, 0 until the first layout pass reports them.
    val containerWidth = remember { mutableStateOf(0) }
    val containerHeight = remember { mutableStateOf(0) }
    val imageHeight = remember { mutableStateOf(0) }
    // Built once with no keys; it gets the state objects rather than their values, so later size
    // reports still reach it.
    val onGesture = remember {
        GestureBoundsLambda(scale, translateX, translateY, scaleRange, scope, containerWidth, imageHeight, containerHeight)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .onSizeChanged {
                containerWidth.value = it.width
                containerHeight.value = it.height
            }
            .pointerInput(Unit) {
                detectTransformGestures { centroid, pan, zoom, rotation -> onGesture(centroid, pan, zoom, rotation) }
            }
            .pointerInput(Unit) {
                detectTapGestures(
                    onDoubleTap = {
                        scope.launch {
                            if (scale.value == 1f) {
                                ScaleToRangeCenterAction(scale, scaleRange)
                            } else {
                                // The offset resets run as child coroutines of this launch, so
                                // they go on alongside the scale reset instead of waiting for it.
                                launch { ResetTranslateXAction(translateX) }
                                launch { ResetTranslateYAction(translateY) }
                                ResetScaleAction(scale)
                            }
                        }
                    },
                    onTap = { onImageClick() }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.image_placeholder),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { imageHeight.value = it.height }
                .graphicsLayer {
                    // The layer block reads the animatables while drawing, so each animation frame
                    // redraws the image without recomposing it.
                    scaleX = scale.value
                    scaleY = scale.value
                    translationX = translateX.value
                    translationY = translateY.value
                }
        )
    }
}
