/*
 * Renders the search screen's top bar. Its title slot is a single-line text field that reads and
 * writes the view model's keyword. Each edit is written straight back into the model. The
 * keyboard's search action starts a search through the model only when the trimmed keyword is
 * non-empty, and a trailing button clears the keyword. The bar color and the status-bar icon color
 * both follow whether the theme is light.
 */
package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.moegirlviewer.R
import com.moegirlviewer.screen.search.SearchScreenModel
import com.moegirlviewer.store.SearchRecord
import ui.component.BackButton
import app.textfield.TextField
import ui.navigation.canPerformAction
import app.compose.TopAppBar
import ui.theme.text
import util.toast

@Composable
fun SearchScreen() {
    // The model comes from viewModel, so keyword is kept across recompositions instead of
    // being rebuilt.
    val screenModel: SearchScreenModel = viewModel()
    val themeColors = MaterialTheme.colors
    val context = LocalContext.current
    // Light themes use a white bar, dark themes the primary color
    val barColor = if (themeColors.isLight) Color.White else themeColors.primary

    // statusBarDarkIcons is true only on light themes, matching the white bar.
    TopAppBar(
            backgroundColor = barColor,
            elevation = 3.dp,
            statusBarDarkIcons = themeColors.isLight,
            title = {
                TextField(
                        value = screenModel.keyword,
                        modifier = Modifier
                                .fillMaxWidth(),
                        placeholder = stringResource(R.string.searchPlaceholderText),
                        onValueChange = {
                            screenModel.keyword = it
                        },
                        textStyle = TextStyle(fontSize = 16.sp),
                        keyboardOptions = KeyboardOptions.Default.copy(
                                imeAction = ImeAction.Search
                        ),
                        singleLine = true,
                        keyboardActions = KeyboardActions {
                            // canPerformAction gates the whole search action. When it returns
                            // false, pressing the key does nothing.
                            if (canPerformAction()) {
                                // Trimming is used only for this check. A keyword of "  " shows
                                // the empty-keyword toast, while " cat " is searched untrimmed, as
                                // a new SearchRecord with false as its second argument.
                                if (screenModel.keyword.trim().isEmpty()) {
                                    toast(context.getString(R.string.emptySearchKeywordHint))
                                } else {
                                    screenModel.search(SearchRecord(screenModel.keyword, false))
                                }
                            }
                        }
                )
            },
            navigationIcon = {
                BackButton(iconColor = themeColors.text.primary)
            },
            actions = {
                if (screenModel.keyword != "") {
                    // The clear button appears only while the keyword is not the empty string, so
                    // a keyword of only spaces still shows it. Clicking it sets the keyword to
                    // empty, which makes the condition above false. Its icon is the shared search
                    // icon lambda.
                    IconButton(
                            onClick = {
                                screenModel.keyword = ""
                            },
                            content = SearchComposables.searchIcon
                    )
                }
            }
    )
}
