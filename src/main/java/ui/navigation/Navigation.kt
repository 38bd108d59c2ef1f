package ui.navigation

import android.net.Uri
import androidx.lifecycle.Lifecycle

fun gotoArticlePage(title: String) {
    Globals.navController.navigate("article?title=" + Uri.encode(title))
}

/**
 * Actions run only on a settled screen: not while a transition to or from it runs.
 */
fun canPerformAction() =
    Globals.navController.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED

enum class LifecycleState { INITIAL, INIT_LOADING, LOADING, SUCCESS, FAIL, ALL_LOADED }

open class CommentNode(val node: CommentNode?, val comment: String, val replies: List<CommentNode>)
