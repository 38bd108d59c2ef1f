/*
 * Rebuilds a given CommentNode from its comment and replies, adding an index.
 */
package app.account.store

import ui.navigation.CommentNode

class IndexedCommentNode(commentNode: CommentNode, val index: Int) : CommentNode(
    commentNode,
    commentNode.comment,
    commentNode.replies
)
