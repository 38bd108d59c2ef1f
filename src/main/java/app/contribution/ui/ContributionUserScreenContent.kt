/*
 * Draws the top of the user-contribution screen: an app bar titled with the user name, and a 40 dp
 * primary-colored bar with the start and end dates side by side. Callers build the class with
 * theme colors, a coroutine scope and a ContributionScreenModel, then call the instance like a
 * composable through invoke. The date bar reads startDate and endDate from the model on every
 * composition. Tapping either half launches model.showDatePicker in the given scope.
 */
package app.contribution.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.moegirlviewer.R
import com.moegirlviewer.screen.contribution.ContributionScreenModel
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.Center
import layout.ProvideContentColor
import app.compose.AppText as Text
import app.compose.TopAppBar
import app.compose.TopAppBarText

class ContributionUserScreenContent(
    private val themeColors: Colors,
    private val userName: String?,
    private val scope: CoroutineScope,
    private val model: ContributionScreenModel
) {
    /**
     * The invoke operator lets an instance be called as contentScreen() inside a composable.
     */
    @Composable
    operator fun invoke() {
        Column {
            // If userName is null, string concatenation puts the text "null" after the separator.
            TopAppBar(
                elevation = 0.dp,
                title = {
                    TopAppBarText(
                        text = stringResource(R.string.userContribution) + "：" + userName
                    )
                }
            )
            // Header content gets themeColors.onPrimary as its default content color.
            ProvideContentColor(themeColors.onPrimary) {
                // The class's own scope and model are passed through as arguments. The helper's
                // parameters shadow the fields with the same values.
                ComposedContributionHeader(themeColors, scope, model = model)
            }
        }
    }

    @Composable
    private fun ComposedContributionHeader(
        themeColors: Colors, scope: CoroutineScope, model: ContributionScreenModel
    ){
        // The fixed 40 dp height and fillMaxHeight on each cell make the whole bar height the tap
        // target, not just the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(themeColors.primary),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Start Date
            Center(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable { scope.launch { model.showDatePicker(true) } }
            ) {
                // This is the start-date cell. Its click passes true to showDatePicker, while the
                // end-date cell passes false. That flag is the only thing telling the model which
                // date is being picked.
                ContributionStartDateLabel(model, themeColors)
            }
            // The dash has its own horizontal padding. The two weight(1f) cells split the
            // remaining width equally around it.
            Text("-", modifier = Modifier.padding(horizontal = 10.dp), color = themeColors.onPrimary)
            // The click launches a coroutine in the supplied scope instead of calling the model
            // directly from the click callback.
            Center(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable { scope.launch { model.showDatePicker(false) } }
            ) {
                ContributionEndDateLabel(model, themeColors)
            }
        }

    }

    /**
     * Formats the model's start date as a four-digit year, then two-digit month and day, separated
     * by hyphens.
     */
    @Composable
    private fun ContributionStartDateLabel(model: ContributionScreenModel, themeColors: Colors){
        Text(
            text = model.startDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            color = themeColors.onPrimary,
            fontSize = 16.sp
        )
    }

    /**
     * Uses the same pattern, color and size as the start label, so both halves of the bar match.
     */
    @Composable
    private fun ContributionEndDateLabel(model: ContributionScreenModel, themeColors: Colors){
        Text(
            text = model.endDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            color = themeColors.onPrimary,
            fontSize = 16.sp
        )
    }

}
