/*
 * Shows three icon drawables in a row under a top bar with a back button. A click on the row
 * launches ShowAnimationCoroutine with the list state, the axis state, and the rotation and size
 * animatables. The graphics layer of every icon reads those values, so whatever that coroutine
 * writes shows in all three icons at once.
 */
package app.telnedex

import android.graphics.drawable.BitmapDrawable
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.TopAppBar
import app.compose.TopAppBarText
import app.telnedex.animation.RotationAnimationType
import app.telnedex.animation.ShowAnimationCoroutine
import com.moegirlviewer.R
import kotlinx.coroutines.launch
import ui.component.BackButton

/** Shows the icons; a tap shuffles them while they turn and grow, then shrink back. */
@Composable
fun TelnedexScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val iconList = remember {
        // Loaded once with the first composition's context; the !! throws if a drawable comes back
        // null.
        mutableStateOf(listOf(R.drawable.icon_red, R.drawable.icon_green, R.drawable.icon_blue).map { context.getDrawable(it)!! })
    }
    val rotationType = remember { mutableStateOf(RotationAnimationType.Z) }
    val rotation = remember { Animatable(0f) }
    // A size of 0 draws the icons at their plain 48 dp; see the scale below.
    val size = remember { Animatable(0f) }
    Column {
        TopAppBar(title = { TopAppBarText(text = stringResource(R.string.icons)) }, navigationIcon = { BackButton() })
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(30.dp)
                .clickable { scope.launch { ShowAnimationCoroutine(iconList, rotationType, rotation, size) } },
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            for (icon in iconList.value) {
                // Each drawable must be a BitmapDrawable; the cast throws ClassCastException for
                // any other kind.
                Image(
                    bitmap = (icon as BitmapDrawable).bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp).graphicsLayer {
                        // Scale is 1 + size × 0.5, so size 0 gives 48 dp and size 1 gives 1.5 × 48
                        // = 72 dp on screen, while the laid-out size stays 48 dp.
                        scaleX = 1f + size.value * 0.5f
                        scaleY = 1f + size.value * 0.5f
                        // Only the axis named by rotationType takes the angle; the other two stay
                        // at 0.
                        when (rotationType.value) {
                            RotationAnimationType.X -> rotationX = rotation.value
                            RotationAnimationType.Y -> rotationY = rotation.value
                            RotationAnimationType.Z -> rotationZ = rotation.value
                        }
                    }
                )
            }
        }
    }
}
