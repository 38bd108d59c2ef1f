/*
 * Runs one show pass for a set of icons: it shuffles the icon list, picks a random rotation type,
 * then plays two 150 ms phases, each joined before the next. The first phase grows the icons and
 * turns them; the second shrinks them while turning further.
 */
package app.telnedex.animation

import android.graphics.drawable.Drawable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.ShowAnimationCoroutine(
    iconList: MutableState<List<Drawable>>,
    rotationAnimationType: MutableState<RotationAnimationType>,
    rotationAnimationValue: Animatable<Float, AnimationVector1D>,
    sizeAnimationValue: Animatable<Float, AnimationVector1D>,
) {
    // A shuffled copy is assigned back, so the state gets a new value instead of having its held
    // list changed in place.
    val newIconList = iconList.value.toMutableList()
    newIconList.shuffle()
    iconList.value = newIconList
    val randomRotationType = RotationAnimationType.values().random()
    rotationAnimationType.value = randomRotationType
    launch {
        launch {
            // The rotation target is relative to the current angle, so starting at 0 this ends at
            // 180.
            rotationAnimationValue.animateTo(
                rotationAnimationValue.value + 180f,
                animationSpec = tween(150)
            )
        }
        launch {
            sizeAnimationValue.animateTo(
                1f,
                animationSpec = tween(150)
            )
        }
    }.join()
    launch {
        launch {
            // The value is read after the first join, so 180 becomes 540.
            rotationAnimationValue.animateTo(
                rotationAnimationValue.value + 360f,
                animationSpec = tween(150)
            )
        }
        launch {
            sizeAnimationValue.animateTo(
                0f,
                animationSpec = tween(150)
            )
        }
    }.join()
}
