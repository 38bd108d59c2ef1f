package com.moegirlviewer.store

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ui.navigation.Globals

class SearchRecord(val keyword: String, val isPageName: Boolean)

/** The search history, newest first, kept in the app's preferences so it survives a restart. */
object SearchRecordStore {
    private val preferences get() = Globals.context.getSharedPreferences("searchRecords", Context.MODE_PRIVATE)
    private val type = object : TypeToken<List<SearchRecord>>() {}.type

    fun load(): List<SearchRecord> =
        preferences.getString("records", null)?.let { Gson().fromJson(it, type) } ?: emptyList()

    fun save(records: List<SearchRecord>) = preferences.edit().putString("records", Gson().toJson(records)).apply()
}
