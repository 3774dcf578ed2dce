/*
 * Wraps one chat message in the LiveConnectMessage interface, built from one of five sources: a
 * MessageFacade, or a system, IM, SMS or call history record. Each secondary constructor fills the
 * fields its source provides and leaves the rest at their defaults. History constructors work out
 * direction by comparing the sender's EID with the current user's EID, while the facade
 * constructor copies enums across by constant name. Getters return the stored fields unchanged,
 * and toString leaves out the message text unless the logger allows sensitive data.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectCallHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMMentionHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectSmsHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectSystemHistory
import com.m800.sdk.core.logger.M800Logger
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Immutable message snapshot whose no-argument primary constructor sets nothing; only the
 * secondary constructors assign the lateinit fields, so an instance built with the primary
 * constructor alone throws UninitializedPropertyAccessException from getMessageID, getRoomID,
 * getDate, getDirection or getContentType.
 */
internal class LiveConnectMessageImpl(): LiveConnectMessage {
    /**
     * Every secondary constructor assigns all five lateinit fields, and a new constructor must do
     * the same to keep the non-null getters from throwing.
     */
    private lateinit var mMessageID: String
    private lateinit var mRoomID: String
    private lateinit var mDate: Date
    private lateinit var mDirection: LiveConnectMessage.LiveConnectDirection
    /**
     * Null when the source has no sender; setFieldByCurrentUserEid then treats the message as
     * incoming.
     */
    private var mSenderEID: String? = null
    /**
     * Set to DELIVERED only for outgoing history messages, copied from the facade, or otherwise
     * left null.
     */
    private var mOutgoingStatus: LiveConnectMessage.LiveConnectOutgoingStatus? = null
    /**
     * Only the facade constructor assigns this, so it is null for every history-built message.
     */
    private var mError: LiveConnectMessage.LiveConnectErrorType? = null
    private lateinit var mContentType: LiveConnectMessage.LiveConnectContentType
    private var mChannelType: LiveConnectMessage.LiveConnectChannelType? = null
    private var mText: String? = null
    private var mFileInfoList: List<LiveConnectMessage.LiveConnectFileInfo>? = null
    private var mCallInfo: LiveConnectMessage.LiveConnectCallInfo? = null
    private var mSystemInfo: LiveConnectMessage.LiveConnectSystemInfo? = null
    private var mSmsInfo: LiveConnectMessage.LiveConnectSmsInfo? = null
    private var mForwardInfo: LiveConnectMessage.LiveConnectForwardInfo? = null
    private var mReplyInfo: LiveConnectMessage.LiveConnectReplyInfo? = null
    private var mAdvancedInfoList: List<LiveConnectMessage.LiveConnectAdvancedInfo>? = null
    private var mPrechatInfo: LiveConnectMessage.LiveConnectPrechatInfo? = null
    /**
     * Display and forward info come only from a MessageFacade; history constructors leave both
     * null.
     */
    private var mDisplayInfo: LiveConnectMessage.LiveConnectDisplayInfo? = null
    private var mLinkPreviewInfoList: List<LiveConnectMessage.LiveConnectLinkPreviewInfo>? = null
    /**
     * Message sequence from the source, nullable because the facade or history type may not carry
     * one.
     */
    private var mSeq: Long? = null
    /**
     * Boolean flags default to false and stay false for sources that do not supply them, such as
     * system, SMS and call histories.
     */
    private var mIsLinkFetched: Boolean = false
    private var mIsMentioned: Boolean = false
    private var mIsReplied: Boolean = false
    private var mEditedAt: Date? = null
    private var mIsEdited: Boolean = false
    private var mDeletedAt: Date? = null
    private var mIsDeleted: Boolean = false
    /**
     * Kept so getMessage can hand back the original facade; null for all history-built messages.
     */
    private var mMessage: MessageFacade? = null

    /**
     * Copies a MessageFacade field by field, converting each enum with valueOf on its name, which
     * throws IllegalArgumentException if the source constant has no same-named counterpart in the
     * LiveConnectMessage enum.
     */
    constructor(message: MessageFacade) : this() {
        mMessageID = message.messageID
        mRoomID = message.roomID
        mDate = message.date
        mDirection = LiveConnectMessage.LiveConnectDirection.valueOf(message.direction.name)
        mSenderEID = message.senderEID
        // Nullable enums go through let, so a null source value stays null instead of reaching
        // valueOf.
        mOutgoingStatus = message.outgoingStatus?.let { LiveConnectMessage.LiveConnectOutgoingStatus.valueOf(it.name) }
        mError = message.error?.let { LiveConnectMessage.LiveConnectErrorType.valueOf(it.name) }
        mContentType = LiveConnectMessage.LiveConnectContentType.valueOf(message.contentType.name)
        mChannelType = message.channelType?.let { LiveConnectMessage.LiveConnectChannelType.valueOf(it.name) }
        mText = message.text
        // Lists are mapped element by element into Impl wrappers: a null list stays null and an
        // empty list becomes an empty list.
        mFileInfoList = message.fileInfoList?.map { LiveConnectFileInfoImpl(it) }
        mCallInfo = message.callInfo?.let { LiveConnectCallInfoImpl(it) }
        mSystemInfo = message.systemInfo?.let { LiveConnectSystemInfoImpl(it) }
        mSmsInfo = message.smsInfo?.let { LiveConnectSmsInfoImpl(it) }
        mForwardInfo = message.forwardInfo?.let { LiveConnectForwardInfoImpl(it) }
        mReplyInfo = message.replyInfo?.let { LiveConnectReplyInfoImpl(it) }
        mAdvancedInfoList = message.advancedInfoList?.map { LiveConnectAdvancedInfoImpl(it) }
        mPrechatInfo = message.prechatInfo?.let { LiveConnectPrechatInfoImpl(it) }
        mDisplayInfo = message.displayInfo?.let { LiveConnectDisplayInfoImpl(it) }
        mLinkPreviewInfoList = message.linkPreviewInfoList?.map { LiveConnectLinkPreviewInfoImpl(it) }
        mSeq = message.sequence
        mIsLinkFetched = message.isLinkFetched
        mIsMentioned = message.isMentioned
        mIsReplied = message.isReplied
        mEditedAt = message.editedDate
        mIsEdited = message.isEdited
        mDeletedAt = message.deletedDate
        mIsDeleted = message.isDeleted
        mMessage = message
    }

    /**
     * Builds a SYSTEM message from a system history record; direction is fixed to UNKNOWN with no
     * current-user comparison, so outgoing status stays null.
     */
    constructor(history: LiveConnectSystemHistory) : this() {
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
     * Builds an IM message from history, deriving direction, content type, channel and mention
     * state from raw codes and the current user's EID.
     */
    constructor(history: LiveConnectIMHistory, currentUserEid: String) : this() {

        mMessageID = history.messageId
        mRoomID = history.roomId
        // messageTs is in nanoseconds and toMillis truncates, so 2_500_999 ns becomes 2 ms before
        // the Date is made.
        mDate = Date(TimeUnit.NANOSECONDS.toMillis(history.messageTs))
        mSenderEID = history.fromUser?.eId
        // Must run after mSenderEID is assigned, because it compares that value with the current
        // user to set direction and outgoing status.
        setFieldByCurrentUserEid(currentUserEid, mSenderEID)

        // Numeric message types map to content types; any code not listed, including 3, becomes
        // INVALID rather than throwing.
        mContentType = when(history.messageType) {
            1 -> LiveConnectMessage.LiveConnectContentType.TEXT
            2 -> LiveConnectMessage.LiveConnectContentType.FILE
            4 -> LiveConnectMessage.LiveConnectContentType.UNSUPPORTED
            5 -> LiveConnectMessage.LiveConnectContentType.ADVANCED
            6 -> LiveConnectMessage.LiveConnectContentType.PRECHAT
            else -> LiveConnectMessage.LiveConnectContentType.INVALID
        }

        // A null channel code stays null, while a present but unlisted code such as 0 or 5 becomes
        // INVALID.
        mChannelType = history.messageChannel?.let {
            when(it) {
                1 -> LiveConnectMessage.LiveConnectChannelType.MAAIICONNECT
                2 -> LiveConnectMessage.LiveConnectChannelType.FACEBOOK
                3 -> LiveConnectMessage.LiveConnectChannelType.WHATSAPP
                4 -> LiveConnectMessage.LiveConnectChannelType.WECHAT
                else -> LiveConnectMessage.LiveConnectChannelType.INVALID
            }
        }

        mText = history.messageText
        mFileInfoList = history.messageFileList?.map { LiveConnectFileInfoImpl(it) }
        // Reply info is built from both the whole history record and its reply part, and only when
        // a reply part exists.
        mReplyInfo = history.messageReply?.let { LiveConnectReplyInfoImpl(history, it) }
        mAdvancedInfoList = history.messageAdvancedList?.map { LiveConnectAdvancedInfoImpl(it) }
        mPrechatInfo = history.messagePrechat?.let { LiveConnectPrechatInfoImpl(it) }
        mLinkPreviewInfoList = history.messageLinkPreviewInfoList?.map { LiveConnectLinkPreviewInfoImpl(it) }

        mSeq = history.messageSeq
        // Leaves mIsMentioned false when the history has no mention data.
        setIsMentionedField(history.messageMention, currentUserEid)
        // True only when the reply sequence list is present and has at least one entry; null and
        // empty both give false.
        mIsReplied = !history.messageReplySeqs.isNullOrEmpty()

        mEditedAt = history.editedDate
        mIsEdited = history.isEdited

        mDeletedAt = history.deletedDate
        mIsDeleted = history.isDeleted

        mIsLinkFetched = history.isLinkFetched
    }

    /**
     * Builds an SMS message; fromUser is read without a safe call here, unlike the other history
     * constructors, and the text is copied alongside the SMS info.
     */
    constructor(history: LiveConnectSmsHistory, currentUserEid: String) : this() {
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
     * Builds a CALL message whose details live in the call info wrapper; text, file and reply
     * fields stay null.
     */
    constructor(history: LiveConnectCallHistory, currentUserEid: String) : this() {
        mMessageID = history.id
        mRoomID = history.roomId
        mDate = history.createdTime
        mSenderEID = history.fromUser?.eId

        // Direction is resolved before content is filled in, but it depends only on the sender EID
        // set just above.
        setFieldByCurrentUserEid(currentUserEid, mSenderEID)

        mContentType = LiveConnectMessage.LiveConnectContentType.CALL
        mCallInfo = LiveConnectCallInfoImpl(history)

        mSeq = history.messageSeq
    }

    /**
     * Marks the message OUTGOING and DELIVERED when the sender is the current user, otherwise
     * INCOMING with outgoing status left null; a null sender never equals the non-null current
     * EID, so it counts as incoming.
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
     * With mention data present, the user counts as mentioned when mentionRoom is non-empty or
     * their EID is listed; for example an empty mentionRoom, list ["a", "b"] and user "b" give
     * true, while user "c" gives false.
     */
    private fun setIsMentionedField(history: LiveConnectIMMentionHistory?, currentUserEid: String) {
        history?.let {
            mIsMentioned = (it.mentionRoom.isNotEmpty() || it.mentionEidList.contains(currentUserEid))
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if no secondary constructor assigned the ID.
     */
    override fun getMessageID(): String {
        return mMessageID
    }

    override fun getRoomID(): String {
        return mRoomID
    }

    override fun getDate(): Date {
        return mDate
    }

    override fun getDirection(): LiveConnectMessage.LiveConnectDirection {
        return mDirection
    }

    override fun getSenderEID(): String? {
        return mSenderEID
    }

    /**
     * Null for incoming and system messages built from history; DELIVERED for outgoing ones.
     */
    override fun getOutgoingStatus(): LiveConnectMessage.LiveConnectOutgoingStatus? {
        return mOutgoingStatus
    }

    override fun getError(): LiveConnectMessage.LiveConnectErrorType? {
        return mError
    }

    override fun getContentType(): LiveConnectMessage.LiveConnectContentType {
        return mContentType
    }

    override fun getChannelType(): LiveConnectMessage.LiveConnectChannelType? {
        return mChannelType
    }

    override fun getText(): String? {
        return mText
    }

    override fun getFileInfoList(): List<LiveConnectMessage.LiveConnectFileInfo>? {
        return mFileInfoList
    }

    override fun getCallInfo(): LiveConnectMessage.LiveConnectCallInfo? {
        return mCallInfo
    }

    override fun getSystemInfo(): LiveConnectMessage.LiveConnectSystemInfo? {
        return mSystemInfo
    }

    override fun getSmsInfo(): LiveConnectMessage.LiveConnectSmsInfo? {
        return mSmsInfo
    }

    override fun getForwardInfo(): LiveConnectMessage.LiveConnectForwardInfo? {
        return mForwardInfo
    }

    override fun getReplyInfo(): LiveConnectMessage.LiveConnectReplyInfo? {
        return mReplyInfo
    }

    override fun getAdvancedInfoList(): List<LiveConnectMessage.LiveConnectAdvancedInfo>? {
        return mAdvancedInfoList
    }

    override fun getPrechatInfo(): LiveConnectMessage.LiveConnectPrechatInfo? {
        return mPrechatInfo
    }

    override fun getDisplayInfo(): LiveConnectMessage.LiveConnectDisplayInfo? {
        return mDisplayInfo
    }

    override fun getLinkPreviewInfoList(): List<LiveConnectMessage.LiveConnectLinkPreviewInfo>? {
        return mLinkPreviewInfoList
    }

    /**
     * Returns the source facade only for facade-built messages; history-built messages return
     * null.
     */
    override fun getMessage(): MessageFacade? {
        return mMessage
    }

    /**
     * Returns the sequence exactly as taken from the source, with no default when it is missing.
     */
    override fun getSequence(): Long? {
        return mSeq
    }

    override fun isLinkFetched(): Boolean {
        return mIsLinkFetched
    }

    override fun isReplied(): Boolean {
        return mIsReplied
    }

    override fun isMentioned(): Boolean {
        return mIsMentioned
    }

    override fun isEdited(): Boolean {
        return mIsEdited
    }

    override fun getEditedDate(): Date? {
        return mEditedAt
    }

    override fun isDeleted(): Boolean {
        return mIsDeleted
    }

    override fun getDeletedDate(): Date? {
        return mDeletedAt
    }

    /**
     * Produces a debug string whose two branches differ only in mText: the text appears only when
     * M800Logger.isSensitiveDataLoggable() is true.
     */
    override fun toString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            buildString {
                append("LiveConnectMessageImpl(")
                append("mMessageID='").append(mMessageID).append("', ")
                append("mRoomID='").append(mRoomID).append("', ")
                append("mDate=").append(mDate).append(", ")
                append("mDirection=").append(mDirection).append(", ")
                append("mSenderEID=").append(mSenderEID).append(", ")
                append("mOutgoingStatus=").append(mOutgoingStatus).append(", ")
                append("mError=").append(mError).append(", ")
                append("mContentType=").append(mContentType).append(", ")
                append("mChannelType=").append(mChannelType).append(", ")
                append("mText=").append(mText).append(", ")
                append("mFileInfoList=").append(mFileInfoList).append(", ")
                append("mCallInfo=").append(mCallInfo).append(", ")
                append("mSystemInfo=").append(mSystemInfo).append(", ")
                append("mSmsInfo=").append(mSmsInfo).append(", ")
                append("mForwardInfo=").append(mForwardInfo).append(", ")
                append("mReplyInfo=").append(mReplyInfo).append(", ")
                append("mAdvancedInfoList=").append(mAdvancedInfoList).append(", ")
                append("mPrechatInfo=").append(mPrechatInfo).append(", ")
                append("mDisplayInfo=").append(mDisplayInfo).append(", ")
                append("mIsLinkFetched=").append(mIsLinkFetched).append(", ")
                append("mLinkPreviewInfoList=").append(mLinkPreviewInfoList).append(", ")
                append("mSeq=").append(mSeq).append(", ")
                append("mIsMentioned=").append(mIsMentioned).append(", ")
                append("mIsReplied=").append(mIsReplied).append(", ")
                append("mEditedAt=").append(mEditedAt).append(", ")
                append("mIsEdited=").append(mIsEdited).append(", ")
                append("mDeletedAt=").append(mDeletedAt).append(", ")
                append("mIsDeleted=").append(mIsDeleted).append(')')
            }
        } else {
            // Same field order as the branch above, minus mText, so logs from both modes line up
            // apart from that one field.
            buildString {
                append("LiveConnectMessageImpl(")
                append("mMessageID='").append(mMessageID).append("', ")
                append("mRoomID='").append(mRoomID).append("', ")
                append("mDate=").append(mDate).append(", ")
                append("mDirection=").append(mDirection).append(", ")
                append("mSenderEID=").append(mSenderEID).append(", ")
                append("mOutgoingStatus=").append(mOutgoingStatus).append(", ")
                append("mError=").append(mError).append(", ")
                append("mContentType=").append(mContentType).append(", ")
                append("mChannelType=").append(mChannelType).append(", ")
                append("mFileInfoList=").append(mFileInfoList).append(", ")
                append("mCallInfo=").append(mCallInfo).append(", ")
                append("mSystemInfo=").append(mSystemInfo).append(", ")
                append("mSmsInfo=").append(mSmsInfo).append(", ")
                append("mForwardInfo=").append(mForwardInfo).append(", ")
                append("mReplyInfo=").append(mReplyInfo).append(", ")
                append("mAdvancedInfoList=").append(mAdvancedInfoList).append(", ")
                append("mPrechatInfo=").append(mPrechatInfo).append(", ")
                append("mDisplayInfo=").append(mDisplayInfo).append(", ")
                append("mIsLinkFetched=").append(mIsLinkFetched).append(", ")
                append("mLinkPreviewInfoList=").append(mLinkPreviewInfoList).append(", ")
                append("mSeq=").append(mSeq).append(", ")
                append("mIsMentioned=").append(mIsMentioned).append(", ")
                append("mIsReplied=").append(mIsReplied).append(", ")
                append("mEditedAt=").append(mEditedAt).append(", ")
                append("mIsEdited=").append(mIsEdited).append(", ")
                append("mDeletedAt=").append(mDeletedAt).append(", ")
                append("mIsDeleted=").append(mIsDeleted).append(')')
            }
        }
    }
}
