/*
 * Holds one reusable composable lambda that draws the filled search icon at 24 by 24 dp, with no
 * content description.
 */
package app.search

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SearchComposables {
    /**
     * This is a value, not a function, so callers such as an IconButton can pass it directly as
     * their content slot.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
                imageVector = Icons.Filled.Search,
                modifier = Modifier.width(24.dp).height(24.dp),
                contentDescription = null
        )
    }
}
