package com.m800.sdk.core.internal.room.history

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
    fun getMessageId(): String?

    /**
     * Message type
     */
    fun getMessageType(): Int

    /**
     * Sender user information
     */
    fun getFromUser(): CinnoxUser?

    /**
     * Receiver user information
     */
    fun getToUser(): CinnoxUser?

    /**
     * Message text
     */
    fun getMessageText(): String?


    /**
     * Advanced message list
     */
    fun getMessageAdvancedList(): List<M800IMAdvancedHistory>?

    /**
     * file message list
     */
    fun getMessageFileList(): List<M800IMFileHistory>?

    /**
     * Mentioned message
     */
    fun getMessageMention(): M800IMMentionHistory?

    /**
     * Transcript message
     */
    fun getMessageTranscript(): M800IMTranscriptHistory?

    /**
     * Is streaming text
     */
    fun isStreaming(): Boolean

    /**
     * Prechat message
     */
    fun getMessagePrechat(): M800IMPrechatHistory?

    /**
     * Forward message
     */
    fun getMessageForward(): M800IMForwardHistory?

    /**
     * Email message
     */
    fun getMessageEmail(): M800IMEmailHistory?

    /**
     * Account card message
     */
    fun getMessageContact(): M800IMContactHistory?

    /**
     * Link-preview list
     */
    fun getMessageLinkPreviewInfoList(): List<M800IMLinkPreviewInfoHistory>?

    /**
     * Return true if link is fetched
     */
    fun isLinkFetched(): Boolean

    /**
     * Quote or reply message
     */
    fun getMessageReply(): M800IMReplyHistory?

    /**
     * message sequence list
     */
    fun getMessageReplySeqs(): List<Long>

    /**
     * Message timestamp
     */
    fun getMessageTs(): Long

    /**
     * Message ID for updated/replied
     */
    fun getToMessageId(): String?

    /**
     * Message Sequence for updated/replied
     */
    fun getToMessageSeq(): Long?

    /**
     * Message timestampe for updated/replied
     */
    fun getToMessageTs(): Long?

    /**
     * Message translation
     */
    fun getMessageTranslation(): M800IMTranslationHistory?

    /**
     * Message channel
     */
    fun getMessageChannel(): Int?

    /**
     * Message payload
     */
    fun getMessagePayload(): String?

    /**
     * Is message private
     */
    fun isPrivate(): Boolean

    /**
     * Checker to see whether message deleted or not
     */
    fun isDeleted(): Boolean

    /**
     * Date that message was deleted
     */
    fun getDeletedDate(): Date?

    /**
     * Session summary info
     */
    fun getSummaryInfo(): M800IMSummaryHistory?
}
