/*
 * Builds a list item key from a notification's id followed by its read value.
 */
package notification

import com.moegirlviewer.api.notification.bean.NotificationListBean

object NotificationKeyLambda :
    Function2<Int, NotificationListBean.Query.Notifications.Notification, String> {
    override fun invoke(
        index: Int,
        item: NotificationListBean.Query.Notifications.Notification,
    ): String {
        // A null read adds nothing, so id 42 gives "42"; once read is set, the key changes.
        return "${item.id}${item.read ?: ""}"
    }
}
