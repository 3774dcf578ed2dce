/*
 * Read-only advanced IM content item; advancedList nests items of the same type, so content can
 * form a tree.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMAdvancedHistory {
    val action: LiveConnectIMAdvancedActionHistory?
    val advancedList: List<LiveConnectIMAdvancedHistory>?
    val fileUrl: String
    val text: String
    val title: String
    val type: Int
}
