package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.room.history.M800IMPrechatHistory
import com.m800.sdk.core.room.history.M800IMReplyHistory

import com.m800.sdk.core.auth.CinnoxUser

import java.util.Date

/**
 * One instant-message history entry; most content parts are nullable and present only for the
 * matching message type.
 */
interface M800IMHistory : M800History {

    /**
     * Message ID
     */
    val messageId: String

    /**
     * Message type
     */
    val messageType: Int

    /**
     * Sender user information
     */
    val fromUser: CinnoxUser?

    /**
     * Receiver user information
     */
    val toUser: CinnoxUser?

    /**
     * Message text
     */
    val messageText: String?


    /**
     * Advanced message list
     */
    val messageAdvancedList: List<M800IMAdvancedHistory>?

    /**
     * file message list
     */
    val messageFileList: List<M800IMFileHistory>?

    /**
     * Mentioned message
     */
    val messageMention: M800IMMentionHistory?

    /**
     * Transcript message
     */
    val messageTranscript: M800IMTranscriptHistory?

    /**
     * Is streaming text
     */
    val isStreaming: Boolean

    /**
     * Prechat message
     */
    val messagePrechat: M800IMPrechatHistory?

    /**
     * Forward message
     */
    val messageForward: M800IMForwardHistory?

    /**
     * Email message
     */
    val messageEmail: M800IMEmailHistory?

    /**
     * Account card message
     */
    val messageContact: M800IMContactHistory?

    /**
     * Link-preview list
     */
    val messageLinkPreviewInfoList: List<M800IMLinkPreviewInfoHistory>?

    /**
     * Return true if link is fetched
     */
    val isLinkFetched: Boolean

    /**
     * Quote or reply message
     */
    val messageReply: M800IMReplyHistory?

    /**
     * message sequence list
     */
    val messageReplySeqs: List<Long>?

    /**
     * Message timestamp
     */
    val messageTs: Long

    /**
     * Message ID for updated/replied
     */
    val toMessageId: String?

    /**
     * Message Sequence for updated/replied
     */
    val toMessageSeq: Long?

    /**
     * Message timestampe for updated/replied
     */
    val toMessageTs: Long?

    /**
     * Message translation
     */
    val messageTranslation: M800IMTranslationHistory?

    /**
     * Message channel
     */
    val messageChannel: Int?

    /**
     * Message payload
     */
    val messagePayload: String?

    /**
     * Is message private
     */
    val isPrivate: Boolean

    /**
     * Checker to see whether message deleted or not
     */
    val isDeleted: Boolean

    /**
     * Date that message was deleted
     */
    val deletedDate: Date?

    /**
     * Session summary info
     */
    val summaryInfo: M800IMSummaryHistory?
}
