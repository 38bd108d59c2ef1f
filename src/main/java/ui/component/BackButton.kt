/*
 * A top-bar back button that pops the app's navigation back stack and carries a localized content
 * description.
 */
package ui.component

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.moegirlviewer.R
import ui.navigation.Globals

@Composable
fun BackButton(iconColor: Color = Color.Unspecified) {
    // Globals.navController is lateinit, so it must be assigned before this button is tapped.
    IconButton(onClick = { Globals.navController.popBackStack() }) {
        Icon(Icons.Filled.ArrowBack, stringResource(R.string.back), tint = iconColor)
    }
}
