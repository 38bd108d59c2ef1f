/*
 * Tests search from end to end. It covers blank input, opening articles, and the history kept in
 * SearchRecordStore across activities. It also deletes a record through the confirm dialog and
 * tries the common dialog's left and secondary buttons.
 */
package com.moegirlviewer

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.moegirlviewer.store.SearchRecordStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ui.dialog.DialogButton
import ui.dialog.DialogProps
import ui.navigation.Globals

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /** Types [keyword] into the search bar and presses the keyboard's search key. */
    private fun search(keyword: String) {
        val field = Ui.nodes().last { SemanticsProperties.EditableText in it.config }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(keyword))
        Ui.idle()
        // The IME action on the field runs the search, as the keyboard's search key would.
        Ui.nodes().last { SemanticsProperties.EditableText in it.config }.config[SemanticsActions.OnImeAction].action!!()
        Ui.idle()
    }

    private fun route() = Globals.navController.currentDestination?.route

    @Test
    fun searchKeepsTheHistoryAndOpensTheArticle() {
        val first = Ui.start()
        Ui.click("搜索")
        // Input of only spaces counts as empty: it raises a toast, opens nothing and stores no
        // record.
        search("  ")
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals("search", route())
        assertTrue(SearchRecordStore.load().isEmpty())

        search("猫")
        assertEquals("article?title={title}", route())
        assertTrue("猫" in Ui.texts())
        Ui.click("返回")
        search("狗")
        Ui.click("返回")
        // Newest first: 狗 was searched after 猫.
        assertEquals(listOf("狗", "猫"), SearchRecordStore.load().map { it.keyword })

        // Ends the first activity, so the next start builds a fresh one that must read the store.
        first.pause().stop().destroy()

        // A new activity reads the history back from the store.
        Ui.start()
        Ui.click("搜索")
        assertTrue(Ui.texts().containsAll(listOf("搜索历史", "狗", "猫")))

        // Ui.click takes the last matching node, which here is the delete button of 猫, the older
        // record at the bottom.
        Ui.click("删除")
        assertTrue("确定要删除这条搜索记录吗？" in Ui.texts())
        // Cancel closes the dialog and keeps the record.
        Ui.click("取消")
        assertFalse("确定要删除这条搜索记录吗？" in Ui.texts())
        assertTrue("猫" in Ui.texts())
        Ui.click("删除")
        Ui.click("确定")
        assertFalse("猫" in Ui.texts())
        assertEquals(listOf("狗"), SearchRecordStore.load().map { it.keyword })
    }

    @Test
    fun dialogButtonsRunTheirActionAndCloseOnlyWithCloseOnAction() {
        Ui.start()
        val clicked = mutableListOf<String>()
        val left = DialogButton("左") { clicked += "left" }
        val secondary = DialogButton("次") { clicked += "secondary" }

        // closeOnAction defaults to true, so tapping a side button runs its action and closes the
        // dialog.
        Globals.commonAlertDialog.present(DialogProps(title = "标题", leftButton = left, secondaryButton = secondary))
        Ui.idle()
        Ui.click("左")
        assertFalse("标题" in Ui.texts())

        // With closeOnAction false, the dialog stays open after the action runs.
        Globals.commonAlertDialog.present(DialogProps(title = "标题", leftButton = left, secondaryButton = secondary, closeOnAction = false))
        Ui.idle()
        Ui.click("次")
        assertTrue("标题" in Ui.texts())
        // Both actions ran once each, in tap order.
        assertEquals(listOf("left", "secondary"), clicked)
    }
}
