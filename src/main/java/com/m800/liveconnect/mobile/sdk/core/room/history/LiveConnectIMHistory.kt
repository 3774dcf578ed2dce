/*
 * Read-only contract for an IM entry in a room's history, adding message content, sender and
 * recipient, reply links and edit or delete state to the shared history fields. Most content
 * members are nullable, so callers must handle absent text, files, mentions, replies and previews.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import java.util.Date

interface LiveConnectIMHistory : LiveConnectHistory {
    /**
     * The nullable dates sit beside the non-null isDeleted and isEdited flags, and this interface
     * does not promise a date whenever a flag is set.
     */
    val deletedDate: Date?
    val editedDate: Date?
    val fromUser: LiveConnectUserBase<*>?
    val messageAdvancedList: List<LiveConnectIMAdvancedHistory>?
    val messageChannel: Int?
    val messageFileList: List<LiveConnectFileInfo>?
    val messageId: String
    val messageLinkPreviewInfoList: List<LiveConnectIMLinkPreviewHistory>?
    val messageMention: LiveConnectIMMentionHistory?
    val messagePrechat: LiveConnectIMPrechatHistory?
    val messageReply: LiveConnectIMReplyHistory?
    val messageReplySeqs: List<Long>?
    val messageText: String?
    val messageTs: Long
    val messageType: Int
    val toMessageSeq: Long?
    val toMessageTs: Long?
    val toUser: LiveConnectUserBase<*>?
    val isDeleted: Boolean
    val isEdited: Boolean
    val isLinkFetched: Boolean
}
