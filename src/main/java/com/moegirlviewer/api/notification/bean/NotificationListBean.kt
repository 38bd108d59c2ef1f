/*
 * Gson fills these nested classes by field name from the JSON under query.notifications; continue
 * is null on the last page.
 */
package com.moegirlviewer.api.notification.bean

/** One page of the wiki API's notifications (action=query&meta=notifications). */
class NotificationListBean(val query: Query) {
    class Query(val notifications: Notifications) {
        class Notifications(val list: List<Notification>, val `continue`: String?) {
            class Notification(val id: String, val read: String?, val title: Title?) {
                class Title(val full: String)
            }
        }
    }
}
