/*
 * Holds one message as an immutable record of plain fields, built from an M800Message through the
 * secondary constructor. Five fields are required and the rest are nullable, so a record can only
 * be built once a message has its identity, room, date, direction and content type.
 */
package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

/**
 * As a data class, equality, hashCode and copy cover every parameter listed here, including the
 * nested info objects and lists. Two records match only if all of these match too.
 */
data class MessageData(
    val messageID: String,
    val roomID: String,
    val inquiryID: String?,
    val serviceID: String?,
    val date: Date,
    val direction: M800Message.Direction,
    val senderEID: String?,
    val recipientEID: String?,
    val outgoingStatus: M800Message.OutgoingStatus?,
    val contentType: M800Message.ContentType,
    val channelType: M800Message.ChannelType?,
    val text: String?,
    val payload: String?,
    val seq: Long?,
    val isStreaming: Boolean?,
    val isMentioned: Boolean?,
    val isReplied: Boolean?,
    val updatedAt: Date?,
    val isUpdated: Boolean?,
    val deletedAt: Date?,
    val isDeleted: Boolean?,
    val isLinkFetched: Boolean?,
    val linkPreviewInfoList: List<M800Message.LinkPreviewInfo>?,
    val advancedInfoList: List<M800Message.AdvancedInfo>?,
    val prechatInfo: M800Message.PrechatInfo?,
    val emailInfo: M800Message.EmailInfo?,
    val callInfo: CallInfoData?,
    val systemInfo: SystemInfoData?,
    val smsInfo: SmsInfoData?,
    val forwardInfo: ForwardInfoData?,
    val replyInfo: ReplyInfoData?,
    val transcriptInfo: TranscriptInfoData?,
    val translationInfo: TranslationInfoData?,
    val contactInfo: ContactInfoData?,
    val chatSummaryInfo: ChatSummaryInfoData?,
    val isPinned: Boolean?,
    val pinnedAt: Date?,
    val isPrivate: Boolean?,
) {
    /**
     * Each !! throws NullPointerException if messageID, roomID, date, direction or contentType is
     * null, so no record is made for an incomplete message. Nested info objects are converted
     * through their matching Data constructors only when present, and a null info stays null. The
     * link preview list, advanced info list, prechatInfo and emailInfo are passed through as they
     * are. Four fields are renamed on the way in: sequence becomes seq, and updatedDate,
     * deletedDate and pinnedDate become updatedAt, deletedAt and pinnedAt.
     */
    constructor(message: M800Message) : this(
        messageID = message.messageID!!,
        roomID = message.roomID!!,
        inquiryID = message.inquiryID,
        serviceID = message.serviceID,
        date = message.date!!,
        direction = message.direction!!,
        senderEID = message.senderEID,
        recipientEID = message.recipientEID,
        outgoingStatus = message.outgoingStatus,
        contentType = message.contentType!!,
        channelType = message.channelType,
        text = message.text,
        payload = message.payload,
        seq = message.sequence,
        isStreaming = message.isStreaming,
        isMentioned = message.isMentioned,
        isReplied = message.isReplied,
        updatedAt = message.updatedDate,
        isUpdated = message.isUpdated,
        deletedAt = message.deletedDate,
        isDeleted = message.isDeleted,
        isLinkFetched = message.isLinkFetched,
        linkPreviewInfoList = message.linkPreviewInfoList,
        advancedInfoList = message.advancedInfoList,
        prechatInfo = message.prechatInfo,
        emailInfo = message.emailInfo,
        callInfo = message.callInfo?.let(::CallInfoData),
        systemInfo = message.systemInfo?.let(::SystemInfoData),
        smsInfo = message.smsInfo?.let(::SmsInfoData),
        forwardInfo = message.forwardInfo?.let(::ForwardInfoData),
        replyInfo = message.replyInfo?.let(::ReplyInfoData),
        transcriptInfo = message.transcriptInfo?.let(::TranscriptInfoData),
        translationInfo = message.translationInfo?.let(::TranslationInfoData),
        contactInfo = message.contactInfo?.let(::ContactInfoData),
        chatSummaryInfo = message.chatSummaryInfo?.let(::ChatSummaryInfoData),
        isPinned = message.isPinned,
        pinnedAt = message.pinnedDate,
        isPrivate = message.isPrivate,
    )
}
