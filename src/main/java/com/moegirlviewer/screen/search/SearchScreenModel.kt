package com.moegirlviewer.screen.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.moegirlviewer.store.SearchRecord
import com.moegirlviewer.store.SearchRecordStore
import ui.navigation.gotoArticlePage

class SearchScreenModel : ViewModel() {
    var keyword by mutableStateOf("")
    var records by mutableStateOf(SearchRecordStore.load())
        private set

    /** Puts the record first in the history, without an older one of the same keyword, and opens its article. */
    fun search(record: SearchRecord) {
        records = listOf(record) + records.filter { it.keyword != record.keyword }
        SearchRecordStore.save(records)
        gotoArticlePage(record.keyword)
    }

    fun deleteRecord(keyword: String) {
        records = records.filter { it.keyword != keyword }
        SearchRecordStore.save(records)
    }
}
