/*
 * Pages through notifications with NotificationApi. state guards each load and reports how it
 * ended, list accumulates the pages, and continueKey carries the API's cursor from one page to the
 * next.
 */
package com.moegirlviewer.screen.notification

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.moegirlviewer.api.notification.NotificationApi
import com.moegirlviewer.api.notification.bean.NotificationListBean
import ui.navigation.LifecycleState

class NotificationScreenModel : ViewModel() {
    var state by mutableStateOf(LifecycleState.INITIAL)
    var list by mutableStateOf(emptyList<NotificationListBean.Query.Notifications.Notification>())
    val reload = SwipeRefreshState(false)
    val listState = LazyListState()
    private var continueKey: String? = null

    /** Loads the first page when [reload] is true, else the next one; does nothing while a load runs or when all are loaded. */
    suspend fun loadData(reload: Boolean) {
        // A call made while a load runs returns at once, so a refresh and a load of the next page
        // never overlap.
        if (state == LifecycleState.INIT_LOADING || state == LifecycleState.LOADING) return
        if (!reload && state == LifecycleState.ALL_LOADED) return
        state = if (reload) LifecycleState.INIT_LOADING else LifecycleState.LOADING
        state = try {
            val notifications = NotificationApi.getList(if (reload) null else continueKey).query.notifications
            // A reload replaces the list, while a next page is appended to it.
            list = if (reload) notifications.list else list + notifications.list
            continueKey = notifications.`continue`
            if (continueKey == null) LifecycleState.ALL_LOADED else LifecycleState.SUCCESS
        } catch (e: Exception) {
            // On failure, list and continueKey stay as they were, so the next call retries the
            // same page.
            LifecycleState.FAIL
        }
    }

    suspend fun markAsRead() {
        try {
            NotificationApi.markAllRead()
        } catch (e: Exception) {
            // A failed mark-read skips the reload and is not reported.
            return
        }
        loadData(true)
    }
}
