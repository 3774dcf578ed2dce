/*
 * Gives a tree-shaped view of advanced content. Each node has its own text, title, type, file url,
 * optional ACL and action, and child nodes in advancedList.
 */
package com.m800.sdk.core.room.history

interface M800IMAdvancedHistory {
    val acl: M800IMAclHistory?
    val action: M800IMAdvancedActionHistory?
    val advancedList: List<M800IMAdvancedHistory>?
    val fileUrl: String?
    val text: String?
    val title: String?
    val type: Int

}
