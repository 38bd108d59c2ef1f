/*
 * A callable action that opens the article page for a notification's full title, and does nothing
 * when the title is null.
 */
package notification

import com.moegirlviewer.api.notification.bean.NotificationListBean
import ui.navigation.gotoArticlePage

class OpenTitleAction(private val item: NotificationListBean.Query.Notifications.Notification) :
    () -> Unit {
    override fun invoke() {
        if (item.title != null) {
            gotoArticlePage(item.title.full)
        }
    }

}
