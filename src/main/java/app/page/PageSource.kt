/*
 * Declares an abstract contract for a page backend: page content and info, image loading, caching,
 * edits, styling and posting work to the UI. Nearly every member is abstract, so subclasses supply
 * all behavior. A nullable companion field holds one globally shared instance, which callers must
 * assign and null-check before use. The single concrete method hands override descriptors to the
 * member descriptor.
 */
package app.page

import android.content.Intent
import android.graphics.Path
import android.graphics.Typeface
import com.moegirlviewer.api.page.bean.PageContentResBean
import com.moegirlviewer.api.page.bean.PageInfoResBean
import androidx.navigation.NavController
import app.settings.Settings
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import java.io.IOException
import androidx.compose.ui.node.Ref
import listener.PageListener
import okhttp3.Request
import store.PageStore
import style.Style

abstract class PageSource {
    companion object {
        /// 全局共享的实例，可为空
        @JvmField
        var instance: PageSource? = null
    }

    /**
     * Implementations may return null, so callers must check before navigating.
     */
    abstract val navigator: NavController?

    abstract val settings: Settings

    abstract fun getPageContent(): PageContentResBean?

    abstract fun getMapValue(): PageInfoResBean.Query.MapValue?

    abstract fun getThemeColors(): Ref<*>

    abstract fun createPath(x1: Float, y1: Float, x2: Float, y2: Float): Path

    /**
     * This is a suspend function, so callers need a coroutine. Its result type is left open as
     * Any?.
     */
    abstract suspend fun loadImage(url: String, width: Float): Any?

    abstract fun getPageStore(): PageStore

    abstract val isLoggedIn: Boolean

    abstract fun canHandle(requests: Request): Boolean

    abstract fun handleActivityResult(
        requestCode: Int,
        data: Intent?
    ): Any?

    abstract suspend fun fetchTitles(value: String): Any?

    abstract fun selectTab(tabIndex: Int)

    /**
     * Recording, clearing the cache, fetching titles and info, and submitting edits are all
     * suspend calls and must run inside a coroutine.
     */
    abstract suspend fun recordPage(record: PageEntry)

    abstract fun applyFont(path: Typeface?, isBold: Boolean)

    /// 把 overridden 交给 member 自身保存
    open fun applyOverrides(member: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
        // This default does nothing but this single delegation. A subclass that overrides
        // applyOverrides replaces it entirely.
        member.setOverriddenDescriptors(overridden)
    }

    @Throws(IOException::class)
    abstract fun writeBytes(target: ByteArray, data: Int, charset: Int)

    abstract fun setPageListener(webView: PageListener?)

    abstract fun reloadPage()

    abstract fun applyStyle(page: Style?)

    abstract suspend fun fetchPageInfo(): PageInfoResBean?

    abstract val lastUpdatedAt: Long

    abstract suspend fun clearCache()

    abstract fun swap(i: CallableMemberDescriptor, j: CallableMemberDescriptor)

    abstract val isReady: Boolean

    abstract fun attach(member: CallableMemberDescriptor)
    abstract fun postToUI(member: Runnable)

    abstract suspend fun submitEdit(entry: PageEntry)

}
