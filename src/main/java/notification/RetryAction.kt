/*
 * A callable action that runs loadData(false) on the model in a new coroutine in the given scope,
 * each time it is invoked.
 */
package notification

import com.moegirlviewer.screen.notification.NotificationScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RetryAction(private val scope: CoroutineScope, private val model: NotificationScreenModel) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            model.loadData(false)
        }
    }

}
