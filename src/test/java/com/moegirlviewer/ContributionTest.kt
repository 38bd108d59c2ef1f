/*
 * Checks the contribution screen. Its heading names the signed-in user, and its two date fields
 * default to a month ago and to today. Each field then takes a date picked in its dialog.
 */
package com.moegirlviewer

import android.app.DatePickerDialog
import android.content.DialogInterface
import app.account.store.AccountStore
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContributionTest {
    /** Taps the date showing [shown] and picks [picked] in the date picker that opens. */
    private fun pick(shown: LocalDate, picked: LocalDate) {
        // Ui.click finds the field by the date it shows.
        Ui.click(shown.toString())
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from zero, so 2024-02-29 becomes updateDate(2024, 1, 29).
        picker.updateDate(picked.year, picked.monthValue - 1, picked.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.idle()
    }

    @Test
    fun showsTheUserAndPicksBothDates() {
        AccountStore.userName.value = "Alice"
        Ui.start()
        Ui.click("用户贡献")
        val today = LocalDate.now()
        assertTrue(Ui.texts().containsAll(listOf("用户贡献：Alice", today.minusMonths(1).toString(), today.toString())))

        pick(today.minusMonths(1), LocalDate.of(2024, 2, 29))
        assertTrue("2024-02-29" in Ui.texts())
        // The second field still shows today, so it is found by today's date.
        pick(today, LocalDate.of(2024, 3, 5))
        assertTrue(Ui.texts().containsAll(listOf("2024-02-29", "2024-03-05")))
    }
}
