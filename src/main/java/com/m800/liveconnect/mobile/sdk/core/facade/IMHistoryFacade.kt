/*
 * Extends the history contract with message-level data: the sending and receiving users, text,
 * files, mention, prechat and reply records, link previews and advanced content. It also adds
 * delete and edit flags, each with its own date. Because it inherits from HistoryFacade, every
 * implementation must also be Parcelable.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.sdk.core.room.history.M800IMAdvancedHistory
import com.m800.sdk.core.room.history.M800IMFileHistory
import com.m800.sdk.core.room.history.M800IMLinkPreviewInfoHistory
import com.m800.sdk.core.room.history.M800IMMentionHistory
import com.m800.sdk.core.room.history.M800IMPrechatHistory
import com.m800.sdk.core.room.history.M800IMReplyHistory
import java.util.Date

interface IMHistoryFacade : HistoryFacade {
    val messageId: String
    val messageType: Int
    val messageMention: M800IMMentionHistory
    val messagePrechat: M800IMPrechatHistory
    val isDeleted: Boolean
    val deletedDate: Date
    val isEdited: Boolean
    val editedDate: Date
    val fromUser: UserFacade
    val toUser: UserFacade
    val messageFileList: List<M800IMFileHistory>
    val messageText: String
    val messageTs: Long
    /**
     * messageChannel, toMessageSeq and toMessageTs are the only nullable properties here; every
     * other property must return a non-null value.
     */
    val messageChannel: Int?
    val isLinkFetched: Boolean
    val messageLinkPreviewInfoList: List<M800IMLinkPreviewInfoHistory>
    val messageReply: M800IMReplyHistory
    val messageReplySeqs: List<Long>
    val messageAdvancedList: List<M800IMAdvancedHistory>
    val toMessageSeq: Long?
    val toMessageTs: Long?
}
