/*
 * Adapts one of five sources into a single read-only LiveConnectMessage: a live M800Message, or a
 * call, IM, SMS or system history record. Each secondary constructor copies what its source offers
 * into private backing fields, and each overridden property just returns its field. Fields a
 * source does not supply keep their null or false defaults. For history records, direction and
 * outgoing status come from comparing the sender EID with the current user's EID, and IM history
 * also maps numeric type and channel codes to enums and derives the mention and reply flags.
 * toString leaves out the text unless sensitive logging is enabled.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800IMMentionHistory
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SystemHistory
import java.util.Date
import java.util.concurrent.TimeUnit

internal class LiveConnectMessageImpl : LiveConnectMessage {

    /**
     * Copies an M800Message field by field. Enums are converted by constant name through valueOf,
     * so every LiveConnect enum needs a constant with the same name as its M800 counterpart, or
     * valueOf throws IllegalArgumentException. Nullable enum sources go through let, so a null
     * source stays null.
     */
    constructor(message: M800Message) {
        mMessageID = message.messageID
        mRoomID = message.roomID
        mDate = message.date
        mDirection = LiveConnectMessage.LiveConnectDirection.valueOf(message.direction.name)
        mSenderEID = message.senderEID
        mOutgoingStatus = message.outgoingStatus?.let { LiveConnectMessage.LiveConnectOutgoingStatus.valueOf(it.name) }
        mError = message.error?.let { LiveConnectMessage.LiveConnectErrorType.valueOf(it.name) }
        mContentType = LiveConnectMessage.LiveConnectContentType.valueOf(message.contentType.name)
        mChannelType = message.channelType?.let { LiveConnectMessage.LiveConnectChannelType.valueOf(it.name) }
        mText = message.text

        // Each nested info object is wrapped in its matching Impl adapter. A null list stays null,
        // and an empty list maps to an empty list.
        mFileInfoList = message.fileInfoList?.map { info -> LiveConnectFileInfoImpl(info) }
        mCallInfo = message.callInfo?.let { callInfo -> LiveConnectCallInfoImpl(callInfo) }
        mSystemInfo = message.systemInfo?.let { systemInfo -> LiveConnectSystemInfoImpl(systemInfo) }
        mSmsInfo = message.smsInfo?.let { smsInfo -> LiveConnectSmsInfoImpl(smsInfo) }
        mForwardInfo = message.forwardInfo?.let { forwardInfo -> LiveConnectForwardInfoImpl(forwardInfo) }
        mReplyInfo = message.replyInfo?.let { replyInfo -> LiveConnectReplyInfoImpl(replyInfo) }
        mAdvancedInfoList = message.advancedInfoList?.map { info -> LiveConnectAdvancedInfoImpl(info) }
        mPrechatInfo = message.prechatInfo?.let { prechatInfo -> LiveConnectPrechatInfoImpl(prechatInfo) }
        mEmailInfo = message.emailInfo?.let { emailInfo -> LiveConnectEmailInfoImpl(emailInfo) }
        mDisplayInfo = message.displayInfo?.let { displayInfo -> LiveConnectDisplayInfoImpl(displayInfo) }

        mLinkPreviewInfoList = message.linkPreviewInfoList?.map { info -> LiveConnectLinkPreviewInfoImpl(info) }
        mSeq = message.sequence
        mIsLinkFetched = message.isLinkFetched
        mIsMentioned = message.isMentioned
        mIsReplied = message.isReplied
        mEditedAt = message.editedDate
        mIsEdited = message.isEdited
        mDeletedAt = message.deletedDate
        mIsDeleted = message.isDeleted
        mIsPinned = message.isPinned
        mPinnedAt = message.pinnedDate

        // Only this constructor keeps the source message, so the message property returns null on
        // every history-built instance.
        mMessage = message
    }

    /**
     * A call history record becomes a CALL message with call info and no text. A missing fromUser
     * gives a null sender, which can never equal currentUserEid, so the message is treated as
     * incoming.
     */
    constructor(history: M800CallHistory, currentUserEid: String) {
        mMessageID = history.id
        mRoomID = history.roomId
        mDate = history.createdTime
        mSenderEID = history.fromUser?.eId
        // This call must come after mSenderEID is assigned, because the sender passed in is read
        // from that field.
        setFieldByCurrentUserEid(currentUserEid, mSenderEID)
        mContentType = LiveConnectMessage.LiveConnectContentType.CALL
        mCallInfo = LiveConnectCallInfoImpl(history)
        mSeq = history.messageSeq
    }

    /**
     * IM history timestamps are converted with toMillis, which truncates. For example,
     * 1_700_000_000_123_456_789 ns becomes 1_700_000_000_123 ms.
     */
    constructor(history: M800IMHistory, currentUserEid: String) {
        mMessageID = history.messageId
        mRoomID = history.roomId
        // The history timestamp is in nanoseconds
        mDate = Date(TimeUnit.NANOSECONDS.toMillis(history.messageTs))
        mSenderEID = history.fromUser?.eId
        setFieldByCurrentUserEid(currentUserEid, mSenderEID)
        // Numeric type codes map to content types. 4 means UNSUPPORTED, and 3 or any other
        // unlisted code falls through to INVALID.
        mContentType = when (history.messageType) {
            1 -> LiveConnectMessage.LiveConnectContentType.TEXT
            2 -> LiveConnectMessage.LiveConnectContentType.FILE
            5 -> LiveConnectMessage.LiveConnectContentType.ADVANCED
            6 -> LiveConnectMessage.LiveConnectContentType.PRECHAT
            7 -> LiveConnectMessage.LiveConnectContentType.EMAIL
            4 -> LiveConnectMessage.LiveConnectContentType.UNSUPPORTED
            else -> LiveConnectMessage.LiveConnectContentType.INVALID
        }
        // A null channel code means the message has no channel, while an unknown code such as 9
        // gives INVALID. when matches by value, so the 7-before-6 order has no effect.
        mChannelType = when (history.messageChannel) {
            1 -> LiveConnectMessage.LiveConnectChannelType.MAAIICONNECT
            2 -> LiveConnectMessage.LiveConnectChannelType.FACEBOOK
            3 -> LiveConnectMessage.LiveConnectChannelType.WHATSAPP
            4 -> LiveConnectMessage.LiveConnectChannelType.WECHAT
            5 -> LiveConnectMessage.LiveConnectChannelType.LINE
            7 -> LiveConnectMessage.LiveConnectChannelType.THIRDPARTY
            6 -> LiveConnectMessage.LiveConnectChannelType.GOOGLEBIZ
            8 -> LiveConnectMessage.LiveConnectChannelType.EMAIL
            null -> null
            else -> LiveConnectMessage.LiveConnectChannelType.INVALID
        }
        mText = history.messageText
        mFileInfoList = history.messageFileList?.map { info -> LiveConnectFileInfoImpl(info) }
        // The reply adapter gets the whole history record as well as its reply payload.
        mReplyInfo = history.messageReply?.let { replyInfo -> LiveConnectReplyInfoImpl(history, replyInfo) }
        mAdvancedInfoList = history.messageAdvancedList?.map { info -> LiveConnectAdvancedInfoImpl(info) }
        mPrechatInfo = history.messagePrechat?.let { prechatInfo -> LiveConnectPrechatInfoImpl(prechatInfo) }
        mEmailInfo = history.messageEmail?.let { emailInfo -> LiveConnectEmailInfoImpl(emailInfo) }
        mLinkPreviewInfoList =
            history.messageLinkPreviewInfoList?.map { info -> LiveConnectLinkPreviewInfoImpl(info) }
        mSeq = history.messageSeq
        // With no mention data the flag keeps its default of false.
        setIsMentionedField(history.messageMention, currentUserEid)
        // The message counts as replied only when at least one reply sequence exists, so both null
        // and empty give false.
        mIsReplied = !history.messageReplySeqs.isNullOrEmpty()
        mEditedAt = history.editedDate
        mIsEdited = history.isEdited
        mDeletedAt = history.deletedDate
        mIsDeleted = history.isDeleted
        mIsLinkFetched = history.isLinkFetched
    }

    /**
     * SMS history reads fromUser.eId without a null check, so its sender EID is always set before
     * the direction is derived.
     */
    constructor(history: M800SmsHistory, currentUserEid: String) {
        mMessageID = history.messageId
        mRoomID = history.roomId
        mDate = history.createdTime
        mSenderEID = history.fromUser.eId
        setFieldByCurrentUserEid(currentUserEid, mSenderEID)
        mContentType = LiveConnectMessage.LiveConnectContentType.SMS
        mText = history.text
        mSmsInfo = LiveConnectSmsInfoImpl(history)
        mSeq = history.messageSeq
    }

    /**
     * System records are not compared with any user, so the direction is always UNKNOWN and the
     * outgoing status stays null.
     */
    constructor(history: M800SystemHistory) {
        mMessageID = history.id
        mRoomID = history.roomId
        mDate = history.createdTime
        mSenderEID = history.fromUser?.eId
        mDirection = LiveConnectMessage.LiveConnectDirection.UNKNOWN
        mContentType = LiveConnectMessage.LiveConnectContentType.SYSTEM
        mSystemInfo = LiveConnectSystemInfoImpl(history)
        mSeq = history.messageSeq
    }

    /**
     * Example: current user "u1" and sender "u1" give OUTGOING with DELIVERED. Sender "u2" or null
     * gives INCOMING and leaves the outgoing status null, since history carries no delivery state
     * beyond this.
     */
    private fun setFieldByCurrentUserEid(currentUserEid: String, senderEID: String?) {
        if (currentUserEid == senderEID) {
            mDirection = LiveConnectMessage.LiveConnectDirection.OUTGOING
            mOutgoingStatus = LiveConnectMessage.LiveConnectOutgoingStatus.DELIVERED
        } else {
            mDirection = LiveConnectMessage.LiveConnectDirection.INCOMING
        }
    }

    /**
     * The user counts as mentioned when the whole room is mentioned (mentionRoom non-empty) or
     * their EID is in mentionEidList. Example: an empty mentionRoom with the list ["u2","u1"] and
     * current user "u1" gives true.
     */
    private fun setIsMentionedField(history: M800IMMentionHistory?, currentUserEid: String) {
        if (history != null) {
            mIsMentioned = history.mentionRoom.isNotEmpty()
                    || history.mentionEidList.contains(currentUserEid)
        }
    }

    /**
     * Leaves every lateinit field unset, so reading messageID, roomID, date, direction or
     * contentType, or calling toString, throws UninitializedPropertyAccessException until they are
     * assigned.
     */
    constructor()

    override val messageID: String
        get() = mMessageID
    /**
     * Like the other lateinit fields, this is set by each secondary constructor.
     */
    private lateinit var mMessageID: String

    override val roomID: String
        get() = mRoomID
    private lateinit var mRoomID: String

    override val date: Date
        get() = mDate
    private lateinit var mDate: Date

    override val direction: LiveConnectMessage.LiveConnectDirection
        get() = mDirection
    /**
     * Each secondary constructor sets this, either by name mapping, through
     * setFieldByCurrentUserEid, or as UNKNOWN for system records.
     */
    private lateinit var mDirection: LiveConnectMessage.LiveConnectDirection

    override val senderEID: String?
        get() = mSenderEID
    private var mSenderEID: String? = null

    override val outgoingStatus: LiveConnectMessage.LiveConnectOutgoingStatus?
        get() = mOutgoingStatus
    /**
     * Copied from an M800Message. For history records it is DELIVERED only when the current user
     * sent the message.
     */
    private var mOutgoingStatus: LiveConnectMessage.LiveConnectOutgoingStatus? = null

    override val error: LiveConnectMessage.LiveConnectErrorType?
        get() = mError
    /**
     * Only the M800Message constructor sets this, so history-built messages never report an error.
     */
    private var mError: LiveConnectMessage.LiveConnectErrorType? = null

    override val contentType: LiveConnectMessage.LiveConnectContentType
        get() = mContentType
    private lateinit var mContentType: LiveConnectMessage.LiveConnectContentType

    override val channelType: LiveConnectMessage.LiveConnectChannelType?
        get() = mChannelType
    private var mChannelType: LiveConnectMessage.LiveConnectChannelType? = null

    override val text: String?
        get() = mText
    private var mText: String? = null

    override val fileInfoList: List<LiveConnectMessage.LiveConnectFileInfo>?
        get() = mFileInfoList
    private var mFileInfoList: List<LiveConnectMessage.LiveConnectFileInfo>? = null

    override val callInfo: LiveConnectMessage.LiveConnectCallInfo?
        get() = mCallInfo
    private var mCallInfo: LiveConnectMessage.LiveConnectCallInfo? = null

    override val systemInfo: LiveConnectMessage.LiveConnectSystemInfo?
        get() = mSystemInfo
    private var mSystemInfo: LiveConnectMessage.LiveConnectSystemInfo? = null

    override val smsInfo: LiveConnectMessage.LiveConnectSmsInfo?
        get() = mSmsInfo
    private var mSmsInfo: LiveConnectMessage.LiveConnectSmsInfo? = null

    override val forwardInfo: LiveConnectMessage.LiveConnectForwardInfo?
        get() = mForwardInfo
    /**
     * Only filled from an M800Message, because the history constructors take no forward data.
     */
    private var mForwardInfo: LiveConnectMessage.LiveConnectForwardInfo? = null

    override val replyInfo: LiveConnectMessage.LiveConnectReplyInfo?
        get() = mReplyInfo
    private var mReplyInfo: LiveConnectMessage.LiveConnectReplyInfo? = null

    override val advancedInfoList: List<LiveConnectMessage.LiveConnectAdvancedInfo>?
        get() = mAdvancedInfoList
    private var mAdvancedInfoList: List<LiveConnectMessage.LiveConnectAdvancedInfo>? = null

    override val prechatInfo: LiveConnectMessage.LiveConnectPrechatInfo?
        get() = mPrechatInfo
    private var mPrechatInfo: LiveConnectMessage.LiveConnectPrechatInfo? = null

    override val emailInfo: LiveConnectMessage.LiveConnectEmailInfo?
        get() = mEmailInfo
    private var mEmailInfo: LiveConnectMessage.LiveConnectEmailInfo? = null

    override val displayInfo: LiveConnectMessage.LiveConnectDisplayInfo?
        get() = mDisplayInfo
    /**
     * Only an M800Message supplies display info.
     */
    private var mDisplayInfo: LiveConnectMessage.LiveConnectDisplayInfo? = null

    override val linkPreviewInfoList: List<LiveConnectMessage.LiveConnectLinkPreviewInfo>?
        get() = mLinkPreviewInfoList
    private var mLinkPreviewInfoList: List<LiveConnectMessage.LiveConnectLinkPreviewInfo>? = null

    override val isLinkFetched: Boolean
        get() = mIsLinkFetched
    /**
     * Set from an M800Message or IM history. The other history kinds leave it false.
     */
    private var mIsLinkFetched: Boolean = false

    override val isMentioned: Boolean
        get() = mIsMentioned
    /**
     * Set from an M800Message, or computed by setIsMentionedField for IM history.
     */
    private var mIsMentioned: Boolean = false

    override val isReplied: Boolean
        get() = mIsReplied
    private var mIsReplied: Boolean = false

    override val editedDate: Date?
        get() = mEditedAt
    private var mEditedAt: Date? = null

    override val isEdited: Boolean
        get() = mIsEdited
    private var mIsEdited: Boolean = false

    override val deletedDate: Date?
        get() = mDeletedAt
    private var mDeletedAt: Date? = null

    override val isDeleted: Boolean
        get() = mIsDeleted
    private var mIsDeleted: Boolean = false

    override val isPinned: Boolean
        get() = mIsPinned
    /**
     * Pin state comes only from an M800Message, so history-built messages are never pinned and
     * have a null pinnedDate.
     */
    private var mIsPinned: Boolean = false

    override val pinnedDate: Date?
        get() = mPinnedAt
    private var mPinnedAt: Date? = null

    override val sequence: Long?
        get() = mSeq
    /**
     * Every constructor except the no-arg one copies a sequence here, but it can still be null
     * when the source has none.
     */
    private var mSeq: Long? = null

    override val message: M800Message?
        get() = mMessage
    private var mMessage: M800Message? = null

    /**
     * Both strings list the same fields in the same order. The only difference is that mText is
     * added when sensitive data may be logged.
     */
    override fun toString(): String {
        // The logger's flag is checked on every call, so the output follows the current logging
        // setting rather than the setting when the message was created.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectMessageImpl(mMessageID='$mMessageID', mRoomID='$mRoomID', " +
                    "mDate=$mDate, mDirection=$mDirection, " +
                    "mSenderEID=$mSenderEID, mOutgoingStatus=$mOutgoingStatus, " +
                    "mError=$mError, mContentType=$mContentType, mChannelType=$mChannelType, " +
                    "mText=$mText, mFileInfoList=$mFileInfoList, mCallInfo=$mCallInfo, " +
                    "mSystemInfo=$mSystemInfo, mSmsInfo=$mSmsInfo, mEmailInfo=$mEmailInfo, " +
                    "mForwardInfo=$mForwardInfo, mReplyInfo=$mReplyInfo, mAdvancedInfoList=$mAdvancedInfoList, " +
                    "mPrechatInfo=$mPrechatInfo, mDisplayInfo=$mDisplayInfo, mIsLinkFetched=$mIsLinkFetched, " +
                    "mLinkPreviewInfoList=$mLinkPreviewInfoList, " +
                    "mSeq=$mSeq, mIsMentioned=$mIsMentioned, mIsReplied=$mIsReplied, " +
                    "mEditedAt=$mEditedAt, mIsEdited=$mIsEdited, " +
                    "mDeletedAt=$mDeletedAt, mIsDeleted=$mIsDeleted, " +
                    "mIsPinned=$mIsPinned, mPinnedAt=$mPinnedAt)"
        } else {
            "LiveConnectMessageImpl(mMessageID='$mMessageID', mRoomID='$mRoomID', " +
                    "mDate=$mDate, mDirection=$mDirection, " +
                    "mSenderEID=$mSenderEID, mOutgoingStatus=$mOutgoingStatus, " +
                    "mError=$mError, mContentType=$mContentType, mChannelType=$mChannelType, " +
                    "mFileInfoList=$mFileInfoList, mCallInfo=$mCallInfo, " +
                    "mSystemInfo=$mSystemInfo, mSmsInfo=$mSmsInfo, mEmailInfo=$mEmailInfo, " +
                    "mForwardInfo=$mForwardInfo, mReplyInfo=$mReplyInfo, mAdvancedInfoList=$mAdvancedInfoList, " +
                    "mPrechatInfo=$mPrechatInfo, mDisplayInfo=$mDisplayInfo, mIsLinkFetched=$mIsLinkFetched, " +
                    "mLinkPreviewInfoList=$mLinkPreviewInfoList, " +
                    "mSeq=$mSeq, mIsMentioned=$mIsMentioned, mIsReplied=$mIsReplied, " +
                    "mEditedAt=$mEditedAt, mIsEdited=$mIsEdited, " +
                    "mDeletedAt=$mDeletedAt, mIsDeleted=$mIsDeleted, " +
                    "mIsPinned=$mIsPinned, mPinnedAt=$mPinnedAt)"
        }
    }


}
