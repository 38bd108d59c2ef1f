package com.moegirlviewer.screen.contribution

import android.app.DatePickerDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import java.time.LocalDate
import ui.navigation.Globals

class ContributionScreenModel : ViewModel() {
    var startDate by mutableStateOf(LocalDate.now().minusMonths(1))
    var endDate by mutableStateOf(LocalDate.now())

    /** Opens a date picker for the start date when [isStart] is true, else for the end date. */
    fun showDatePicker(isStart: Boolean) {
        val date = if (isStart) startDate else endDate
        DatePickerDialog(Globals.context, { _, year, month, day ->
            val picked = LocalDate.of(year, month + 1, day)
            if (isStart) startDate = picked else endDate = picked
        }, date.year, date.monthValue - 1, date.dayOfMonth).show()
    }
}
