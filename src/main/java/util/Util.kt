/*
 * Small helpers: a short toast on the app context and a remembered Coil image request.
 */
package util

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import ui.navigation.Globals

fun toast(text: String) = Toast.makeText(Globals.context, text, Toast.LENGTH_SHORT).show()

@Composable
fun rememberImageRequest(url: String): ImageRequest {
    val context = LocalContext.current
    // Keyed on url, so the request is rebuilt only when the url changes; the image crossfades in
    // once it loads.
    return remember(url) { ImageRequest.Builder(context).data(url).crossfade(true).build() }
}
