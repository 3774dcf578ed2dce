/*
 * Builds the SDK's mutable message model from every source the message layer handles: stored rows
 * with or without their joined file rows, IM, call, system and SMS history records, a live
 * protocol Event, and a push notification. Each secondary constructor first runs the empty primary
 * constructor, then copies fields, converts nanosecond timestamps to Date, maps protocol type and
 * channel numbers onto M800Message enums, and wraps nested parts in their *Impl types. Direction,
 * outgoing status and the mention flag come from comparing sender and mention data with the
 * current user's eid, through shared private helpers. After construction each property is a plain
 * read-write pass-through over a backing field. toString hides text and payload unless sensitive
 * logging is on.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Event
import com.im.v1.Message
import com.im.v1.Notification
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800IMHistory
import com.m800.sdk.core.internal.room.history.M800IMMentionHistory
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.persistence.database.model.MessageWithFileData
import com.m800.sdk.message.internal.persistence.database.table.MessageData
import com.m800.sdk.message.internal.persistence.database.table.SmsInfoData
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The no-argument primary constructor assigns nothing, so an instance built with it alone throws
 * UninitializedPropertyAccessException on the first read of messageID, roomID, contentType, date
 * or direction, until a setter has filled each one.
 */
class M800MessageImpl() : M800Message {

    /**
     * These five lateinit fields back non-null properties. Every secondary constructor assigns all
     * five, except the notification constructor, which assigns them only when the notification
     * carries at least one event.
     */
    private lateinit var mMessageID: String
    private lateinit var mRoomID: String
    private lateinit var mContentType: M800Message.ContentType
    /**
     * The date always comes from the source's creation or event time; sources that give
     * nanoseconds are converted to milliseconds first.
     */
    private lateinit var mDate: Date
    private lateinit var mDirection: M800Message.Direction

    /**
     * Null means no channel was given. Call, system and SMS history never set it, and IM history
     * leaves it null when messageChannel is null, while an unrecognised channel number becomes
     * INVALID instead.
     */
    private var mChannelType: M800Message.ChannelType? = null
    private var mInquiryID: String? = null
    private var mServiceID: String? = null

    /**
     * The sender eid decides direction in each constructor that takes a current-user eid; the
     * system-history constructor reads a sender but never assigns a recipient.
     */
    private var mSenderEID: String? = null
    private var mRecipientEID: String? = null
    /**
     * Outgoing status is set only for messages from the current user, to DELIVERED, or copied from
     * a stored row; incoming messages keep null.
     */
    private var mOutgoingStatus: M800Message.OutgoingStatus? = null
    private var mText: String? = null
    private var mPayload: String? = null

    /**
     * No constructor sets the error or its info map, so both stay null until their setters run.
     */
    private var mError: M800Message.ErrorType? = null
    private var mErrorInfo: Map<String, Any>? = null

    /**
     * The file list comes from joined file rows, from a history or event file list, or from the
     * list that the call or system info computes; the plain MessageData constructor leaves it
     * null.
     */
    private var mFileInfoList: List<M800Message.FileInfo>? = null
    private var mCallInfo: M800Message.CallInfo? = null
    private var mSystemInfo: M800Message.SystemInfo? = null
    private var mSmsInfo: M800Message.SmsInfo? = null
    private var mEmailInfo: M800Message.EmailInfo? = null
    private var mTranscriptInfo: M800Message.TranscriptInfo? = null
    private var mTranslationInfo: M800Message.TranslationInfo? = null
    private var mForwardInfo: M800Message.ForwardInfo? = null
    private var mReplyInfo: M800Message.ReplyInfo? = null
    private var mAdvancedInfoList: List<M800Message.AdvancedInfo>? = null
    private var mPrechatInfo: M800Message.PrechatInfo? = null
    private var mContactInfo: M800Message.ContactInfo? = null
    private var mChatSummaryInfo: M800Message.ChatSummaryInfo? = null

    /**
     * Copied as-is from each source's sequence field, so it is null only where that source
     * supplies null.
     */
    private var mSeq: Long? = null
    private var mIsStreaming: Boolean = false

    /**
     * The private flag is copied by the stored-row, IM history, Event and notification
     * constructors; call, system and SMS history leave it false.
     */
    private var mIsPrivate: Boolean = false

    private var mIsResend: Boolean = false
    /**
     * Mention and reply flags default to false and become true only through the mention helpers,
     * the reply-sequence check in IM history, or a stored row.
     */
    private var mIsMentioned: Boolean = false
    private var mIsReplied: Boolean = false
    /**
     * Call, system and SMS history copy updated time, updated flag, pinned flag and pinned time,
     * but leave deletion state at its defaults.
     */
    private var mUpdatedAt: Date? = null
    private var mIsUpdated: Boolean = false
    private var mIsPinned: Boolean = false
    private var mPinnedAt: Date? = null

    private var mLinkPreviewInfoList: List<M800Message.LinkPreviewInfo>? = null
    /**
     * Deletion state and the link-fetched flag are copied only from stored rows and IM history;
     * the Event constructor builds link previews yet leaves mIsLinkFetched false.
     */
    private var mDeletedAt: Date? = null
    private var mIsDeleted: Boolean = false
    private var mIsLinkFetched: Boolean = false

    /**
     * Display info is assigned only by the notification constructor and extra info by none, so
     * both otherwise stay null until set.
     */
    private var mDisplayInfo: M800Message.DisplayInfo? = null
    private var mExtraInfo: M800Message.ExtraInfo? = null

    /**
     * Thread info is filled only through its setter.
     */
    private var mThreadInfo: M800Message.ThreadInfo? = null

    /**
     * Rebuilds a message from a stored row without its files, so the file list stays null. Nested
     * stored parts are wrapped in their *Impl types, while advanced, prechat, email and
     * link-preview data are assigned straight from the row.
     */
    constructor(messageData: MessageData) : this() {
        mMessageID = messageData.messageID
        mRoomID = messageData.roomID
        mInquiryID = messageData.inquiryID
        mServiceID = messageData.serviceID
        mDate = messageData.date
        mDirection = messageData.direction
        mSenderEID = messageData.senderEID
        mRecipientEID = messageData.recipientEID
        mOutgoingStatus = messageData.outgoingStatus
        mContentType = messageData.contentType
        mChannelType = messageData.channelType
        mText = messageData.text
        mPayload = messageData.payload
        mSeq = messageData.seq
        // Comparing with true maps a missing flag to false, so a row saved without these flags
        // reads back as not streaming, not mentioned, not updated and so on.
        mIsStreaming = messageData.isStreaming == true
        mIsMentioned = messageData.isMentioned == true
        mIsReplied = messageData.isReplied == true
        mUpdatedAt = messageData.updatedAt
        mIsUpdated = messageData.isUpdated == true
        mDeletedAt = messageData.deletedAt
        mIsDeleted = messageData.isDeleted == true
        mIsPinned = messageData.isPinned == true
        mPinnedAt = messageData.pinnedAt
        // Each ?.let keeps an absent nested part null instead of wrapping it; only present parts
        // get an *Impl wrapper.
        mCallInfo = messageData.callInfo?.let { CallInfoImpl(it) }
        mSystemInfo = messageData.systemInfo?.let { SystemInfoImpl(it) }
        mSmsInfo = messageData.smsInfo?.let { SmsInfoImpl(it) }
        mForwardInfo = messageData.forwardInfo?.let { ForwardInfoImpl(it) }
        mReplyInfo = messageData.replyInfo?.let { ReplyInfoImpl(it) }
        mAdvancedInfoList = messageData.advancedInfoList
        mPrechatInfo = messageData.prechatInfo
        mEmailInfo = messageData.emailInfo
        mTranscriptInfo = messageData.transcriptInfo?.let { TranscriptInfoImpl(it) }
        mTranslationInfo = messageData.translationInfo?.let { TranslationInfoImpl(it) }
        mContactInfo = messageData.contactInfo?.let { ContactInfoImpl(it) }
        mChatSummaryInfo = messageData.chatSummaryInfo?.let { ChatSummaryInfoImpl(it) }
        mIsLinkFetched = messageData.isLinkFetched == true
        mLinkPreviewInfoList = messageData.linkPreviewInfoList
        mIsPrivate = messageData.isPrivate == true
    }

    /**
     * Performs the same copy as the MessageData constructor on the row inside the joined record,
     * and also fills the file list from the file rows joined to it.
     */
    constructor(messageWithFileData: MessageWithFileData) : this() {
        this.mMessageID = messageWithFileData.messageData.messageID
        this.mRoomID = messageWithFileData.messageData.roomID
        this.mInquiryID = messageWithFileData.messageData.inquiryID
        this.mServiceID = messageWithFileData.messageData.serviceID
        this.mDate = messageWithFileData.messageData.date
        this.mDirection = messageWithFileData.messageData.direction
        this.mSenderEID = messageWithFileData.messageData.senderEID
        this.mRecipientEID = messageWithFileData.messageData.recipientEID
        this.mOutgoingStatus = messageWithFileData.messageData.outgoingStatus
        this.mContentType = messageWithFileData.messageData.contentType
        this.mChannelType = messageWithFileData.messageData.channelType
        this.mText = messageWithFileData.messageData.text
        this.mPayload = messageWithFileData.messageData.payload
        this.mSeq = messageWithFileData.messageData.seq
        this.mIsStreaming = messageWithFileData.messageData.isStreaming == true
        this.mIsMentioned = messageWithFileData.messageData.isMentioned == true
        this.mIsReplied = messageWithFileData.messageData.isReplied == true
        this.mUpdatedAt = messageWithFileData.messageData.updatedAt
        this.mIsUpdated = messageWithFileData.messageData.isUpdated == true
        this.mDeletedAt = messageWithFileData.messageData.deletedAt
        this.mIsDeleted = messageWithFileData.messageData.isDeleted == true
        this.mIsPinned = messageWithFileData.messageData.isPinned == true
        this.mPinnedAt = messageWithFileData.messageData.pinnedAt
        this.mCallInfo = messageWithFileData.messageData.callInfo?.let { CallInfoImpl(it) }
        // A null file list stays null and an empty one becomes an empty list; each file row is
        // wrapped one to one, keeping its order.
        this.mFileInfoList = messageWithFileData.fileList?.map { M800FileInfoImpl(it) }
        this.mSystemInfo = messageWithFileData.messageData.systemInfo?.let { SystemInfoImpl(it) }
        this.mSmsInfo = messageWithFileData.messageData.smsInfo?.let { SmsInfoImpl(it) }
        this.mForwardInfo = messageWithFileData.messageData.forwardInfo?.let { ForwardInfoImpl(it) }
        this.mReplyInfo = messageWithFileData.messageData.replyInfo?.let { ReplyInfoImpl(it) }
        this.mAdvancedInfoList = messageWithFileData.messageData.advancedInfoList
        this.mPrechatInfo = messageWithFileData.messageData.prechatInfo
        this.mEmailInfo = messageWithFileData.messageData.emailInfo
        this.mTranscriptInfo = messageWithFileData.messageData.transcriptInfo?.let { TranscriptInfoImpl(it) }
        this.mTranslationInfo = messageWithFileData.messageData.translationInfo?.let { TranslationInfoImpl(it) }
        this.mContactInfo = messageWithFileData.messageData.contactInfo?.let { ContactInfoImpl(it) }
        this.mChatSummaryInfo = messageWithFileData.messageData.chatSummaryInfo?.let { ChatSummaryInfoImpl(it) }
        this.mIsLinkFetched = messageWithFileData.messageData.isLinkFetched == true
        this.mLinkPreviewInfoList = messageWithFileData.messageData.linkPreviewInfoList
        mIsPrivate = messageWithFileData.messageData.isPrivate == true
    }

    /**
     * Builds a message from an IM history record, reading its timestamp in nanoseconds and
     * resolving direction and mentions against the current user's eid.
     */
    @Suppress("ComplexMethod")
    constructor(history: M800IMHistory, currentUserEid: String) : this() {

        mMessageID = history.messageId
        mRoomID = history.roomId
        mInquiryID = history.inquiryId
        mServiceID = history.serviceId
        // The history timestamp is in nanoseconds, and TimeUnit truncates toward zero:
        // 2_500_999_999 ns gives 2_500 ms.
        mDate = Date(TimeUnit.NANOSECONDS.toMillis(history.messageTs))
        mSenderEID = history.fromUser?.eId
        mRecipientEID = history.toUser?.eId

        // This runs after the sender is assigned, and it is the only place this constructor sets
        // the lateinit mDirection.
        setFieldByCurrentUserEid(currentUserEid, mSenderEID)

        // forNumber returns null for a number it does not know, which falls to the else branch as
        // INVALID. This mapping has no SMS branch, so TYPE_SMS also lands on INVALID here, unlike
        // in the Event constructor.
        mContentType = when (Message.Type.forNumber(history.messageType)) {
            Message.Type.TYPE_TEXT -> M800Message.ContentType.TEXT
            Message.Type.TYPE_FILE -> M800Message.ContentType.FILE
            Message.Type.TYPE_UNSUPPORTED -> M800Message.ContentType.UNSUPPORTED
            Message.Type.TYPE_ADVANCED -> M800Message.ContentType.ADVANCED
            Message.Type.TYPE_PRECHAT -> M800Message.ContentType.PRECHAT
            Message.Type.TYPE_EMAIL -> M800Message.ContentType.EMAIL
            Message.Type.TYPE_CHANNEL_INFO -> M800Message.ContentType.CHANNEL_INFO
            Message.Type.TYPE_CONTACT -> M800Message.ContentType.CONTACT
            Message.Type.TYPE_CHATSUMMARY -> M800Message.ContentType.SUMMARY
            else -> M800Message.ContentType.INVALID
        }

        // The channel is mapped only when the record carries one: a null messageChannel leaves
        // mChannelType null, while an unknown number gives INVALID.
        mChannelType = history.messageChannel?.let { channel ->
            when (Message.Channel.forNumber(channel)) {
                Message.Channel.CHANNEL_M800 -> M800Message.ChannelType.MAAIICONNECT
                Message.Channel.CHANNEL_FACEBOOK -> M800Message.ChannelType.FACEBOOK
                Message.Channel.CHANNEL_WHATSAPP -> M800Message.ChannelType.WHATSAPP
                Message.Channel.CHANNEL_WECHAT -> M800Message.ChannelType.WECHAT
                Message.Channel.CHANNEL_LINE -> M800Message.ChannelType.LINE
                Message.Channel.CHANNEL_GOOGLEBIZ -> M800Message.ChannelType.GOOGLEBIZ
                Message.Channel.CHANNEL_THIRDPARTY -> M800Message.ChannelType.THIRDPARTY
                Message.Channel.CHANNEL_EMAIL -> M800Message.ChannelType.EMAIL
                Message.Channel.CHANNEL_WOZTELL -> M800Message.ChannelType.WOZTELL
                else -> M800Message.ChannelType.INVALID
            }
        }

        mText = history.messageText
        mPayload = history.messagePayload

        mFileInfoList = history.messageFileList?.map { M800FileInfoImpl(it) }
        mForwardInfo = history.messageForward?.let { ForwardInfoImpl(it) }

        // A chat summary replies to the message given by toMessageSeq, if that sequence is positive
        mReplyInfo = if (history.summaryInfo != null) {
            // When summaryInfo is present, any ordinary messageReply is ignored. For example, a
            // toMessageSeq of 0 or null yields no reply info, while 42 yields an empty
            // ReplyInfoImpl filled with toMessageId, toMessageTs and 42.
            val seq = history.toMessageSeq?.let { it.takeIf { seq -> seq > 0 } }
            seq?.let { ReplyInfoImpl() }?.also {
                it.setSummaryReplyInfo(history.toMessageId, history.toMessageTs, history.toMessageSeq)
            }
        } else {
            // Without a summary, a reply exists only when messageReply is present, and its wrapper
            // reads the whole history record as well.
            history.messageReply?.let { ReplyInfoImpl(history, it) }
        }

        // Null lists stay null; present lists are wrapped element by element, in order.
        mAdvancedInfoList = history.messageAdvancedList?.map { AdvancedInfoImpl(it) }

        mPrechatInfo = history.messagePrechat?.let { PrechatInfoImpl(it) }
        mEmailInfo = history.messageEmail?.let { EmailInfoImpl(it) }
        mTranscriptInfo = history.messageTranscript?.let { TranscriptInfoImpl(it) }
        mTranslationInfo = history.messageTranslation?.let { TranslationInfoImpl(it) }
        mContactInfo = history.messageContact?.let { ContactInfoImpl(it) }
        mIsLinkFetched = history.isLinkFetched
        mLinkPreviewInfoList = history.messageLinkPreviewInfoList?.map { M800LinkPreviewInfoImpl(it) }

        // The summary is wrapped apart from the reply decision above, so a summary whose target
        // sequence is not positive still gets chatSummaryInfo but no replyInfo.
        mChatSummaryInfo = history.summaryInfo?.let { ChatSummaryInfoImpl(it) }

        mSeq = history.messageSeq
        mIsStreaming = history.isStreaming
        // mIsMentioned stays false when the record has no mention data.
        setIsMentionedField(history.messageMention, currentUserEid)
        // Replied means at least one reply sequence points at this message: a null or empty
        // messageReplySeqs gives false, and a list such as [5, 9] gives true.
        mIsReplied = !history.messageReplySeqs.isNullOrEmpty()
        mUpdatedAt = history.updatedTime
        mIsUpdated = history.isUpdated
        mDeletedAt = history.deletedDate
        mIsDeleted = history.isDeleted
        mIsPinned = history.isPinned
        mPinnedAt = history.pinnedTime
        mIsPrivate = history.isPrivate
    }

    /**
     * Builds a CALL message from a call history record; channel, text, payload, reply, deletion
     * and private fields stay at their defaults.
     */
    constructor(history: M800CallHistory, currentUserEid: String) : this() {
        mMessageID = history.id
        mRoomID = history.roomId
        mInquiryID = history.inquiryId
        mServiceID = history.serviceId
        mDate = history.createdTime
        mSenderEID = history.fromUser?.eId
        mRecipientEID = history.toUser?.eId

        setFieldByCurrentUserEid(currentUserEid, mSenderEID)

        mContentType = M800Message.ContentType.CALL
        // The call info is built first and its own file list is copied into mFileInfoList, so both
        // expose the same call files.
        mCallInfo = CallInfoImpl(history).also {
            mFileInfoList = it.getFileList()
        }
        // A missing summary leaves chatSummaryInfo null.
        mChatSummaryInfo = history.summary?.let { ChatSummaryInfoImpl(it) }
        mSeq = history.messageSeq
        mUpdatedAt = history.updatedTime
        mIsUpdated = history.isUpdated
        mIsPinned = history.isPinned
        mPinnedAt = history.pinnedTime
    }

    /**
     * Builds a SYSTEM message. No current-user eid is taken, so direction is fixed at UNKNOWN,
     * outgoing status stays null, and no recipient is assigned.
     */
    constructor(history: M800SystemHistory) : this() {
        mMessageID = history.id
        mRoomID = history.roomId
        mInquiryID = history.inquiryId
        mServiceID = history.serviceId
        mDate = history.createdTime
        mSenderEID = history.fromUser?.eId

        mDirection = M800Message.Direction.UNKNOWN
        mContentType = M800Message.ContentType.SYSTEM
        // As with calls, the system info computes the file list that the message exposes.
        mSystemInfo = SystemInfoImpl(history).also {
            mFileInfoList = it.getFileList()
        }
        mSeq = history.messageSeq
        mUpdatedAt = history.updatedTime
        mIsUpdated = history.isUpdated
        mIsPinned = history.isPinned
        mPinnedAt = history.pinnedTime
        mChatSummaryInfo = history.summary?.let { ChatSummaryInfoImpl(it) }
    }

    /**
     * Builds an SMS message from SMS history. Unlike the other history types, fromUser is read
     * without a safe call, and the text is copied alongside the wrapped SMS details.
     */
    constructor(history: M800SmsHistory, currentUserEid: String) : this() {
        mMessageID = history.messageId
        mRoomID = history.roomId
        mInquiryID = history.inquiryId
        mServiceID = history.serviceId
        mDate = history.createdTime
        mSenderEID = history.fromUser.eId

        setFieldByCurrentUserEid(currentUserEid, mSenderEID)

        mContentType = M800Message.ContentType.SMS
        mText = history.text
        // The SMS details are built from the whole history record, not from a subset of its
        // fields.
        mSmsInfo = SmsInfoImpl(history)
        mSeq = history.messageSeq
        mUpdatedAt = history.updatedTime
        mIsUpdated = history.isUpdated
        mIsPinned = history.isPinned
        mPinnedAt = history.pinnedTime
    }

    /**
     * Builds a message from a live protocol Event. Room, inquiry and recipient come from its
     * target, and service and sender from its origin; optional parts are filled only when their
     * presence check passes.
     */
    constructor(event: Event, currentUserEid: String) : this() {

        mMessageID = event.id
        mRoomID = event.to.room
        mInquiryID = event.to.inquiry
        mServiceID = event.from.service
        // Event timestamps are nanoseconds too: 1_000_000 ns becomes 1 ms, and anything below that
        // rounds down to 0.
        mDate = Date(TimeUnit.NANOSECONDS.toMillis(event.ts))
        mSenderEID = event.from.eid
        mRecipientEID = event.to.eid

        setFieldByCurrentUserEid(currentUserEid, mSenderEID)

        // Unlike the history mappings, this one includes TYPE_SMS; any value not listed maps to
        // INVALID.
        mContentType = when (event.msg.type) {
            Message.Type.TYPE_TEXT -> M800Message.ContentType.TEXT
            Message.Type.TYPE_FILE -> M800Message.ContentType.FILE
            Message.Type.TYPE_UNSUPPORTED -> M800Message.ContentType.UNSUPPORTED
            Message.Type.TYPE_ADVANCED -> M800Message.ContentType.ADVANCED
            Message.Type.TYPE_PRECHAT -> M800Message.ContentType.PRECHAT
            Message.Type.TYPE_EMAIL -> M800Message.ContentType.EMAIL
            Message.Type.TYPE_CHANNEL_INFO -> M800Message.ContentType.CHANNEL_INFO
            Message.Type.TYPE_CONTACT -> M800Message.ContentType.CONTACT
            Message.Type.TYPE_CHATSUMMARY -> M800Message.ContentType.SUMMARY
            Message.Type.TYPE_SMS -> M800Message.ContentType.SMS
            else -> M800Message.ContentType.INVALID
        }

        // On this path mChannelType is never null, because every branch, else included, yields a
        // ChannelType.
        mChannelType = when (event.msg.channel) {
            Message.Channel.CHANNEL_M800 -> M800Message.ChannelType.MAAIICONNECT
            Message.Channel.CHANNEL_FACEBOOK -> M800Message.ChannelType.FACEBOOK
            Message.Channel.CHANNEL_WHATSAPP -> M800Message.ChannelType.WHATSAPP
            Message.Channel.CHANNEL_WECHAT -> M800Message.ChannelType.WECHAT
            Message.Channel.CHANNEL_LINE -> M800Message.ChannelType.LINE
            Message.Channel.CHANNEL_GOOGLEBIZ -> M800Message.ChannelType.GOOGLEBIZ
            Message.Channel.CHANNEL_THIRDPARTY -> M800Message.ChannelType.THIRDPARTY
            Message.Channel.CHANNEL_EMAIL -> M800Message.ChannelType.EMAIL
            Message.Channel.CHANNEL_WOZTELL -> M800Message.ChannelType.WOZTELL
            else -> M800Message.ChannelType.INVALID
        }

        // SMS events carry their text inside the sms part instead of msg.text, so the text,
        // sender, recipient and segment count are all read from there; the segment value is
        // converted with toInt() into count.
        if (event.msg.type == Message.Type.TYPE_SMS) {
            mText = event.msg.sms.text
            val smsInfoData = SmsInfoData(
                senderInfo = event.msg.sms.senderInfo,
                sender = event.msg.sms.sender,
                recipientInfo = event.msg.sms.recipientInfo,
                recipient = event.msg.sms.recipient,
                count = event.msg.sms.segment.toInt()
            )
            mSmsInfo = SmsInfoImpl(smsInfoData)
        } else {
            mText = event.msg.text
        }
        // The payload is copied for every type, SMS included.
        mPayload = event.msg.payload

        mFileInfoList = event.msg.fileList?.map { M800FileInfoImpl(it) }
        // Each optional part is read only when its presence check passes, so an absent part keeps
        // its field null.
        if (event.msg.hasForward()) {
            mForwardInfo = event.msg.forward?.let { ForwardInfoImpl(it) }
        }

        // A chat summary replies to the message given by the target sequence, if that sequence is positive
        mReplyInfo = when {
            // A chat summary takes precedence over a normal reply. With event.to.seq 7, the reply
            // info carries the target hid, ts and 7; with 0 or a negative value there is none.
            event.msg.hasChatSummary() -> {
                val seq = if (event.to.seq > 0L) event.to.seq else null
                seq?.let { ReplyInfoImpl() }?.also {
                    it.setSummaryReplyInfo(event.to.hid, event.to.ts, seq)
                }
            }
            // A plain reply is built only when the event reports one, and its wrapper receives the
            // whole event along with the replied part.
            event.msg.hasReplied() -> event.msg.replied
                ?.let { ReplyInfoImpl(event, it) }
            else -> null
        }

        mAdvancedInfoList = event.msg.advancedList?.map { AdvancedInfoImpl(it) }
        if (event.msg.hasPrechatInfo()) {
            mPrechatInfo = event.msg.prechatInfo?.let { PrechatInfoImpl(it) }
        }
        if (event.msg.hasEmail()) {
            mEmailInfo = event.msg.email?.let { EmailInfoImpl(it) }
        }
        if (event.msg.hasTranscript()) {
            mTranscriptInfo = event.msg.transcript?.let { TranscriptInfoImpl(it) }
        }
        if (event.msg.hasTranslation()) {
            mTranslationInfo = event.msg.translation?.let { TranslationInfoImpl(it) }
        }

        if (event.msg.hasContact()) {
            mContactInfo = event.msg.contact?.let { ContactInfoImpl(it) }
        }

        // This uses the same presence check as the reply decision, so a summary event gets
        // chatSummaryInfo even when no reply info was made.
        if (event.msg.hasChatSummary()) {
            mChatSummaryInfo = event.msg.chatSummary?.let { ChatSummaryInfoImpl(it) }
        }

        mSeq = event.seq

        // Without a notification part, mIsMentioned keeps its false default.
        if (event.hasNotification()) {
            setIsMentionedField(event.notification, currentUserEid)
        }

        // The link-preview list is built unconditionally and always has exactly one element
        // wrapping event.ogp, whereas history records can leave it null.
        mLinkPreviewInfoList = listOf(M800LinkPreviewInfoImpl(event.ogp))
        mIsStreaming = event.msg.isStreaming
        mIsPrivate = event.msg.isPrivate
    }

    /**
     * Builds a message from a push notification using only its first event; further events are
     * ignored. If events is null or empty, the block never runs and the lateinit fields stay
     * unassigned, so reading messageID, roomID, date, direction or contentType then throws. Null
     * ids become empty strings, and a null timestamp becomes 0 ns, giving Date(0).
     */
    @Suppress("ComplexMethod", "ComplexCondition")
    constructor(notification: NotificationData.IMNotification, currentUserEid: String) : this() {
        notification.events?.firstOrNull()?.let { event ->
            mMessageID = event.msgId ?: ""
            mRoomID = notification.roomId ?: ""
            mInquiryID = notification.inquiryId
            mServiceID = notification.sid
            mDate = Date(TimeUnit.NANOSECONDS.toMillis(event.eventTs ?: 0))
            mSenderEID = event.fromEid
            mRecipientEID = event.toEid

            setFieldByCurrentUserEid(currentUserEid, mSenderEID)

            // A null type or channel number reaches forNumber as 0 and is mapped like any other
            // number, so mContentType and mChannelType are always assigned on this path.
            mContentType = when (Message.Type.forNumber(event.msgType ?: 0)) {
                Message.Type.TYPE_TEXT -> M800Message.ContentType.TEXT
                Message.Type.TYPE_FILE -> M800Message.ContentType.FILE
                Message.Type.TYPE_UNSUPPORTED -> M800Message.ContentType.UNSUPPORTED
                Message.Type.TYPE_ADVANCED -> M800Message.ContentType.ADVANCED
                Message.Type.TYPE_PRECHAT -> M800Message.ContentType.PRECHAT
                Message.Type.TYPE_EMAIL -> M800Message.ContentType.EMAIL
                Message.Type.TYPE_CHANNEL_INFO -> M800Message.ContentType.CHANNEL_INFO
                Message.Type.TYPE_CONTACT -> M800Message.ContentType.CONTACT
                Message.Type.TYPE_CHATSUMMARY -> M800Message.ContentType.SUMMARY
                else -> M800Message.ContentType.INVALID
            }

            mChannelType = when (Message.Channel.forNumber(event.channel ?: 0)) {
                Message.Channel.CHANNEL_M800 -> M800Message.ChannelType.MAAIICONNECT
                Message.Channel.CHANNEL_FACEBOOK -> M800Message.ChannelType.FACEBOOK
                Message.Channel.CHANNEL_WHATSAPP -> M800Message.ChannelType.WHATSAPP
                Message.Channel.CHANNEL_WECHAT -> M800Message.ChannelType.WECHAT
                Message.Channel.CHANNEL_LINE -> M800Message.ChannelType.LINE
                Message.Channel.CHANNEL_GOOGLEBIZ -> M800Message.ChannelType.GOOGLEBIZ
                Message.Channel.CHANNEL_THIRDPARTY -> M800Message.ChannelType.THIRDPARTY
                Message.Channel.CHANNEL_EMAIL -> M800Message.ChannelType.EMAIL
                Message.Channel.CHANNEL_WOZTELL -> M800Message.ChannelType.WOZTELL
                else -> M800Message.ChannelType.INVALID
            }

            mText = event.msgText
            mPayload = event.payload

            mFileInfoList = event.file?.map { M800FileInfoImpl(it) }
            mForwardInfo = event.msgForward?.let { ForwardInfoImpl(it) }

            // There is no chat-summary special case here: reply info comes only from msgReplied,
            // while the summary is wrapped on its own below.
            mReplyInfo = event.msgReplied?.let { ReplyInfoImpl(event, it) }
            mAdvancedInfoList = event.msgAdvanced?.map { AdvancedInfoImpl(it) }
            mPrechatInfo = event.prechatInfo?.let { PrechatInfoImpl(it) }
            mEmailInfo = event.email?.let { EmailInfoImpl(it) }
            mTranscriptInfo = event.transcript?.let { TranscriptInfoImpl(it) }
            mTranslationInfo = event.translation?.let { TranslationInfoImpl(it) }
            mContactInfo = event.contact?.let { ContactInfoImpl(it) }
            // This is the only constructor that fills display info.
            mDisplayInfo = event.displayInfo?.let { DisplayInfoImpl(it) }

            mChatSummaryInfo = event.chatSummary?.let { ChatSummaryInfoImpl(it) }

            mSeq = event.eventSeq
            mIsStreaming = event.isStreaming
            mIsPrivate = event.isPrivate
        }
    }

    /**
     * Sets direction, and outgoing status for the user's own messages. For example, with
     * currentUserEid "u1", sender "u1" gives OUTGOING and DELIVERED. Sender "u2" or a null sender
     * gives INCOMING and leaves outgoing status untouched, which is null on a fresh instance.
     */
    private fun setFieldByCurrentUserEid(currentUserEid: String, senderEid: String?) {
        if (currentUserEid == senderEid) {
            mDirection = M800Message.Direction.OUTGOING
            mOutgoingStatus = M800Message.OutgoingStatus.DELIVERED
        } else {
            mDirection = M800Message.Direction.INCOMING
        }
    }

    /**
     * A non-empty room mention counts for everyone; otherwise the current user's eid must appear
     * in mentionEidList. A null history leaves the flag as it was.
     */
    private fun setIsMentionedField(history: M800IMMentionHistory?, currentUserEid: String) {
        history?.let {
            mIsMentioned = it.mentionRoom.isNotEmpty() ||
                it.mentionEidList.contains(currentUserEid)
        }
    }

    /**
     * The Event constructor uses this protocol counterpart of the helper above with the event's
     * notification part, applying the same room-or-eid rule.
     */
    private fun setIsMentionedField(notification: Notification?, currentUserEid: String) {
        notification?.let {
            mIsMentioned = it.room.isNotEmpty() ||
                it.eidList.contains(currentUserEid)
        }
    }

    /**
     * Each property below reads and writes its backing field directly, with no validation or
     * copying; the getters of the five lateinit-backed properties throw until their field has been
     * assigned.
     */
    override var messageID: String
        get() = mMessageID
        set(value) {
            mMessageID = value
        }

    override var roomID: String
        get() = mRoomID
        set(value) {
            mRoomID = value
        }

    override var inquiryID: String?
        get() = mInquiryID
        set(value) {
            mInquiryID = value
        }

    override var serviceID: String?
        get() = mServiceID
        set(value) {
            mServiceID = value
        }

    override var date: Date
        get() = mDate
        set(value) {
            mDate = value
        }

    override var direction: M800Message.Direction
        get() = mDirection
        set(value) {
            mDirection = value
        }

    override var senderEID: String?
        get() = mSenderEID
        set(value) {
            mSenderEID = value
        }

    override var recipientEID: String?
        get() = mRecipientEID
        set(value) {
            mRecipientEID = value
        }

    override var outgoingStatus: M800Message.OutgoingStatus?
        get() = mOutgoingStatus
        set(value) {
            mOutgoingStatus = value
        }

    /**
     * Error state comes only from these setters, since no constructor fills it.
     */
    override var error: M800Message.ErrorType?
        get() = mError
        set(value) {
            mError = value
        }

    override var errorInfo: Map<String, Any>?
        get() = mErrorInfo
        set(value) {
            mErrorInfo = value
        }

    override var contentType: M800Message.ContentType
        get() = mContentType
        set(value) {
            mContentType = value
        }

    override var channelType: M800Message.ChannelType?
        get() = mChannelType
        set(value) {
            mChannelType = value
        }

    override var text: String?
        get() = mText
        set(value) {
            mText = value
        }

    override var payload: String?
        get() = mPayload
        set(value) {
            mPayload = value
        }

    override var fileInfoList: List<M800Message.FileInfo>?
        get() = mFileInfoList
        set(value) {
            mFileInfoList = value
        }

    override var callInfo: M800Message.CallInfo?
        get() = mCallInfo
        set(value) {
            mCallInfo = value
        }

    override var systemInfo: M800Message.SystemInfo?
        get() = mSystemInfo
        set(value) {
            mSystemInfo = value
        }

    override var smsInfo: M800Message.SmsInfo?
        get() = mSmsInfo
        set(value) {
            mSmsInfo = value
        }

    override var emailInfo: M800Message.EmailInfo?
        get() = mEmailInfo
        set(value) {
            mEmailInfo = value
        }

    /**
     * Exposes mSeq under the name sequence; the value is whatever the source supplied, possibly
     * null.
     */
    override var sequence: Long?
        get() = mSeq
        set(value) {
            mSeq = value
        }

    override var isStreaming: Boolean
        get() = mIsStreaming
        set(value) {
            mIsStreaming = value
        }

    override var isMentioned: Boolean
        get() = mIsMentioned
        set(value) {
            mIsMentioned = value
        }

    override var isReplied: Boolean
        get() = mIsReplied
        set(value) {
            mIsReplied = value
        }

    override var updatedDate: Date?
        get() = mUpdatedAt
        set(value) {
            mUpdatedAt = value
        }

    override var isUpdated: Boolean
        get() = mIsUpdated
        set(value) {
            mIsUpdated = value
        }

    override var deletedDate: Date?
        get() = mDeletedAt
        set(value) {
            mDeletedAt = value
        }

    override var isDeleted: Boolean
        get() = mIsDeleted
        set(value) {
            mIsDeleted = value
        }

    override var isPinned: Boolean
        get() = mIsPinned
        set(value) {
            mIsPinned = value
        }

    override var pinnedDate: Date?
        get() = mPinnedAt
        set(value) {
            mPinnedAt = value
        }

    override var isPrivate: Boolean
        get() = mIsPrivate
        set(value) {
            mIsPrivate = value
        }

    override var forwardInfo: M800Message.ForwardInfo?
        get() = mForwardInfo
        set(value) {
            mForwardInfo = value
        }

    override var replyInfo: M800Message.ReplyInfo?
        get() = mReplyInfo
        set(value) {
            mReplyInfo = value
        }

    /**
     * No constructor supplies thread info, so it reads null unless a caller sets it.
     */
    override var threadInfo: M800Message.ThreadInfo?
        get() = mThreadInfo
        set(value) {
            mThreadInfo = value
        }

    override var advancedInfoList: List<M800Message.AdvancedInfo>?
        get() = mAdvancedInfoList
        set(value) {
            mAdvancedInfoList = value
        }

    override var prechatInfo: M800Message.PrechatInfo?
        get() = mPrechatInfo
        set(value) {
            mPrechatInfo = value
        }

    override var contactInfo: M800Message.ContactInfo?
        get() = mContactInfo
        set(value) {
            mContactInfo = value
        }

    override var displayInfo: M800Message.DisplayInfo?
        get() = mDisplayInfo
        set(value) {
            mDisplayInfo = value
        }

    override var extraInfo: M800Message.ExtraInfo?
        get() = mExtraInfo
        set(value) {
            mExtraInfo = value
        }

    override var chatSummaryInfo: M800Message.ChatSummaryInfo?
        get() = mChatSummaryInfo
        set(value) {
            mChatSummaryInfo = value
        }

    override var isLinkFetched: Boolean
        get() = mIsLinkFetched
        set(value) {
            mIsLinkFetched = value
        }

    override var linkPreviewInfoList: List<M800Message.LinkPreviewInfo>?
        get() = mLinkPreviewInfoList
        set(value) {
            mLinkPreviewInfoList = value
        }

    override var transcriptInfo: M800Message.TranscriptInfo?
        get() = mTranscriptInfo
        set(value) {
            mTranscriptInfo = value
        }

    override var translationInfo: M800Message.TranslationInfo?
        get() = mTranslationInfo
        set(value) {
            mTranslationInfo = value
        }

    /**
     * The resend flag is set only through its setter, and no constructor sets it.
     */
    var isResend: Boolean
        get() = mIsResend
        set(value) {
            // This property is not declared on M800Message, so it is reachable only through the
            // concrete type.
            mIsResend = value
        }

    /**
     * Both branches list the same fields, except that the sensitive one adds mText, mPayload and
     * mChatSummaryInfo; neither includes mErrorInfo, mThreadInfo or mIsPrivate. Reading the
     * lateinit fields here throws if they were never assigned.
     */
    override fun toString(): String {

        // The sensitive-data logging setting decides whether message text and payload may appear
        // in the string.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800MessageImpl(" +
                "mMessageID='$mMessageID', " +
                "mRoomID='$mRoomID', " +
                "mInquiryID=$mInquiryID, " +
                "mServiceID=$mServiceID, " +
                "mDate=$mDate, " +
                "mDirection=$mDirection, " +
                "mSenderEID=$mSenderEID, " +
                "mRecipientEID=$mRecipientEID, " +
                "mOutgoingStatus=$mOutgoingStatus, " +
                "mIsResend=$mIsResend, " +
                "mError=$mError, " +
                "mContentType=$mContentType, " +
                "mChannelType=$mChannelType, " +
                "mText=$mText, " +
                "mPayload=$mPayload, " +
                "mFileInfoList=$mFileInfoList, " +
                "mCallInfo=$mCallInfo, " +
                "mSystemInfo=$mSystemInfo, " +
                "mSmsInfo=$mSmsInfo, " +
                "mEmailInfo=$mEmailInfo, " +
                "mTranscriptInfo=$mTranscriptInfo, " +
                "mTranslationInfo=$mTranslationInfo, " +
                "mForwardInfo=$mForwardInfo, " +
                "mReplyInfo=$mReplyInfo, " +
                "mAdvancedInfoList=$mAdvancedInfoList, " +
                "mPrechatInfo=$mPrechatInfo, " +
                "mContactInfo=$mContactInfo, " +
                "mDisplayInfo=$mDisplayInfo, " +
                "mExtraInfo=$mExtraInfo, " +
                "mIsLinkFetched=$mIsLinkFetched, " +
                "mLinkPreviewInfoList=$mLinkPreviewInfoList, " +
                "mSeq=$mSeq, " +
                "mIsStreaming=$mIsStreaming, " +
                "mIsMentioned=$mIsMentioned, " +
                "mIsReplied=$mIsReplied, " +
                "mUpdatedAt=$mUpdatedAt, " +
                "mIsUpdated=$mIsUpdated, " +
                "mDeletedAt=$mDeletedAt, " +
                "mIsDeleted=$mIsDeleted, " +
                "mIsPinned=$mIsPinned, " +
                "mPinnedAt=$mPinnedAt, " +
                "mChatSummaryInfo=$mChatSummaryInfo" +
                ")"
        } else {
            "M800MessageImpl(" +
                "mMessageID='$mMessageID', " +
                "mRoomID='$mRoomID', " +
                "mInquiryID=$mInquiryID, " +
                "mServiceID=$mServiceID, " +
                "mDate=$mDate, " +
                "mDirection=$mDirection, " +
                "mSenderEID=$mSenderEID, " +
                "mRecipientEID=$mRecipientEID, " +
                "mOutgoingStatus=$mOutgoingStatus, " +
                "mIsResend=$mIsResend, " +
                "mError=$mError, " +
                "mContentType=$mContentType, " +
                "mChannelType=$mChannelType, " +
                "mFileInfoList=$mFileInfoList, " +
                "mCallInfo=$mCallInfo, " +
                "mSystemInfo=$mSystemInfo, " +
                "mSmsInfo=$mSmsInfo, " +
                "mEmailInfo=$mEmailInfo, " +
                "mTranscriptInfo=$mTranscriptInfo, " +
                "mTranslationInfo=$mTranslationInfo, " +
                "mForwardInfo=$mForwardInfo, " +
                "mReplyInfo=$mReplyInfo, " +
                "mAdvancedInfoList=$mAdvancedInfoList, " +
                "mPrechatInfo=$mPrechatInfo, " +
                "mContactInfo=$mContactInfo, " +
                "mDisplayInfo=$mDisplayInfo, " +
                "mExtraInfo=$mExtraInfo, " +
                "mIsLinkFetched=$mIsLinkFetched, " +
                "mLinkPreviewInfoList=$mLinkPreviewInfoList, " +
                "mSeq=$mSeq, " +
                "mIsStreaming=$mIsStreaming, " +
                "mIsMentioned=$mIsMentioned, " +
                "mIsReplied=$mIsReplied, " +
                "mUpdatedAt=$mUpdatedAt, " +
                "mIsUpdated=$mIsUpdated, " +
                "mDeletedAt=$mDeletedAt, " +
                "mIsDeleted=$mIsDeleted, " +
                "mIsPinned=$mIsPinned, " +
                "mPinnedAt=$mPinnedAt" +
                ")"
        }
    }
}
