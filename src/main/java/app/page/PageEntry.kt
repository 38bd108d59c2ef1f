package app.page

import java.time.LocalDateTime

/**
 * Plain record of a visited page; only category may be null.
 */
class PageEntry(
    val pageName: String, // 页面名
    val displayName: String, // 显示名
    val category: String?, // 分类名
    val date: LocalDateTime, // 时间
)
