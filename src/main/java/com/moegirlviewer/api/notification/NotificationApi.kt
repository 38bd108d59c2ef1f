/*
 * Both calls do blocking HttpURLConnection I/O on Dispatchers.IO and let network and parse errors
 * escape to the caller as exceptions.
 */
package com.moegirlviewer.api.notification

import app.settings.Settings
import com.google.gson.Gson
import com.moegirlviewer.api.notification.bean.NotificationListBean
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The wiki API's notifications, at the address that Settings.apiUrl gives. */
object NotificationApi {
    suspend fun getList(continueKey: String?): NotificationListBean = withContext(Dispatchers.IO) {
        // The query is appended to Settings.apiUrl as it stands, so that URL must carry no query
        // of its own. A key such as a|b is sent as notcontinue=a%7Cb.
        val query = "?action=query&format=json&meta=notifications&notlimit=20" +
            (continueKey?.let { "&notcontinue=" + URLEncoder.encode(it, "UTF-8") } ?: "")
        Gson().fromJson(URL(Settings.apiUrl + query).readText(), NotificationListBean::class.java)
    }

    suspend fun markAllRead() = withContext(Dispatchers.IO) {
        val connection = URL(Settings.apiUrl).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("action=echomarkread&all=1&format=json".toByteArray()) }
        // Reading the response completes the request and throws on an error status; the body
        // itself is dropped.
        connection.inputStream.use { it.readBytes() }
    }
}
