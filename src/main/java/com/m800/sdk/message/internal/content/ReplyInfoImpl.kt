/*
 * Holds a snapshot of the message that a reply points to and exposes it through
 * M800Message.ReplyInfo. Five secondary constructors fill the same private fields from different
 * sources: a stored ReplyInfoData row, a history record, a live Event, a push notification
 * payload, or a local M800Message with optional preview content. Each source's numeric or enum
 * type codes are mapped onto the SDK's ContentType and FileType enums, and nanosecond timestamps
 * become millisecond Dates. After construction a few properties stay writable, and
 * setSummaryReplyInfo can overwrite the identity fields so the reply reads as a summary.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Event
import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800IMReplyHistory
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.persistence.database.table.ReplyInfoData
import com.m800.sdk.message.internal.util.StringUtil
import kotlin.properties.Delegates
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The empty primary constructor leaves mMessageID, mDate, mContentType and mSeq unassigned, and
 * reading any of them throws until something sets them. Every secondary constructor chains to it
 * and assigns all four. With the primary constructor alone, setSummaryReplyInfo is what makes them
 * readable.
 */
class ReplyInfoImpl() : M800Message.ReplyInfo {

    private lateinit var mMessageID: String
    private lateinit var mDate: Date
    private var mSenderEID: String? = null
    private lateinit var mContentType: M800Message.ContentType
    private var mText: String? = null
    /**
     * Long cannot be lateinit, so Delegates.notNull gives the same guard: reading mSeq before its
     * first assignment throws IllegalStateException.
     */
    private var mSeq: Long by Delegates.notNull()
    private var mIsEdited: Boolean = false
    private var mIsDeleted: Boolean = false
    private var mFileID: String? = null
    private var mFileType: M800Message.FileInfo.FileType? = null
    private var mFileName: String? = null
    private var mFileMimeType: String? = null
    private var mFileSize: Long? = null
    private var mFileDuration: Long? = null
    private var mFilePreviewUrl: String? = null
    private var mFileDownloadUrl: String? = null
    private var mFileCount: Int? = null
    private var mTranslationInfo: M800Message.TranslationInfo? = null
    /**
     * Filled from a stored row, from the first file of a local message, or through the
     * fileThumbnail setter. The history, event and notification constructors leave it null.
     */
    private var mFileThumbnail: String? = null
    /**
     * This field and the two below are filled only by the ReplyInfoData constructor or later
     * through their setters. Every other constructor leaves them null.
     */
    private var mFilePreviewUrlListV3: List<String>? = null
    private var mFilePreviewHeaders: Map<String, String>? = null
    private var mFilePreviewExpiredAt: Date? = null

    override val messageID: String get() = mMessageID
    /**
     * The date property, text, isDeleted, the preview URL, URL list, headers, thumbnail and
     * translation have setters and can change after construction. The other properties change only
     * through constructors or setSummaryReplyInfo.
     */
    override var date: Date
        get() = mDate
        set(value) {
            mDate = value
        }
    override val senderEID: String? get() = mSenderEID
    override val contentType: M800Message.ContentType get() = mContentType
    override var text: String?
        get() = mText
        set(value) {
            mText = value
        }
    override val sequence: Long get() = mSeq
    override val isEdited: Boolean get() = mIsEdited
    override var isDeleted: Boolean
        get() = mIsDeleted
        set(value) {
            mIsDeleted = value
        }
    override val fileID: String? get() = mFileID
    override val fileType: M800Message.FileInfo.FileType? get() = mFileType
    override val fileName: String? get() = mFileName
    override val fileMimeType: String? get() = mFileMimeType
    override val fileSize: Long? get() = mFileSize
    override val fileDuration: Long? get() = mFileDuration
    override var filePreviewUrl: String?
        get() = mFilePreviewUrl
        set(value) {
            mFilePreviewUrl = value
        }
    override var filePreviewUrlListV3: List<String>?
        get() = mFilePreviewUrlListV3
        set(value) {
            mFilePreviewUrlListV3 = value
        }
    override var filePreviewHeaders: Map<String, String>?
        get() = mFilePreviewHeaders
        set(value) {
            mFilePreviewHeaders = value
        }
    /**
     * A missing expiry reads as Date(0), the epoch, so a comparison against the current time sees
     * it as already past.
     */
    override val filePreviewExpiredAt: Date get() = mFilePreviewExpiredAt ?: Date(0)
    override val fileDownloadUrl: String? get() = mFileDownloadUrl
    override var fileThumbnail: String?
        get() = mFileThumbnail
        set(value) {
            mFileThumbnail = value
        }
    override val fileCount: Int? get() = mFileCount
    override var translationInfo: M800Message.TranslationInfo?
        get() = mTranslationInfo
        set(value) {
            mTranslationInfo = value
        }

    /**
     * The property is read-only, so this method is the only way to change the expiry after
     * construction.
     */
    fun setFilePreviewExpiredAt(filePreviewExpiredAt: Date) {
        mFilePreviewExpiredAt = filePreviewExpiredAt
    }

    /**
     * Rebuilds the snapshot from a stored row. Missing required values fall back to defaults: an
     * empty ID, the current time, INVALID, sequence 0, and false for both flags. The optional file
     * and preview fields are copied as they are.
     */
    constructor(replyInfoData: ReplyInfoData) : this() {
        mMessageID = replyInfoData.messageID ?: ""
        mDate = replyInfoData.date ?: Date()
        mSenderEID = replyInfoData.senderEID
        mContentType = replyInfoData.contentType ?: M800Message.ContentType.INVALID
        mText = replyInfoData.text
        mSeq = replyInfoData.seq ?: 0L
        mIsEdited = replyInfoData.isEdited ?: false
        mIsDeleted = replyInfoData.isDeleted ?: false
        mFileID = replyInfoData.fileID
        mFileType = replyInfoData.fileType
        mFileName = replyInfoData.fileName
        mFileMimeType = replyInfoData.fileMimeType
        mFileSize = replyInfoData.fileSize
        mFileDuration = replyInfoData.fileDuration
        mFilePreviewUrl = replyInfoData.filePreviewUrl
        mFilePreviewUrlListV3 = replyInfoData.filePreviewUrlListV3
        mFilePreviewHeaders = replyInfoData.filePreviewHeaders
        mFilePreviewExpiredAt = replyInfoData.filePreviewExpiredAt
        mFileDownloadUrl = replyInfoData.fileDownloadUrl
        mFileThumbnail = replyInfoData.fileThumbnail
        mFileCount = replyInfoData.fileCount
        mTranslationInfo = replyInfoData.translationInfo?.let { TranslationInfoImpl(it) }
    }

    /**
     * The date and sequence come from the enclosing history record. Everything else comes from the
     * reply record. Message.Type.forNumber returns null for a number it does not know, and that
     * null falls into the else branch as INVALID.
     */
    constructor(history: M800IMHistory, replyHistory: M800IMReplyHistory) : this() {
        mMessageID = replyHistory.messageId
        // The timestamp is in nanoseconds. For example, 5_000_000_000 ns becomes 5_000 ms.
        // toMillis truncates, so 1_999_999 ns becomes 1 ms. A null timestamp falls back to the
        // current time.
        mDate = history.toMessageTs?.let { date ->
            Date(TimeUnit.NANOSECONDS.toMillis(date))
        } ?: Date()
        mSenderEID = replyHistory.fromUser.eId
        mContentType = when (Message.Type.forNumber(replyHistory.messageType)) {
            Message.Type.TYPE_TEXT -> M800Message.ContentType.TEXT
            Message.Type.TYPE_FILE -> M800Message.ContentType.FILE
            Message.Type.TYPE_UNSUPPORTED -> M800Message.ContentType.UNSUPPORTED
            Message.Type.TYPE_ADVANCED -> M800Message.ContentType.ADVANCED
            Message.Type.TYPE_PRECHAT -> M800Message.ContentType.PRECHAT
            Message.Type.TYPE_EMAIL -> M800Message.ContentType.EMAIL
            Message.Type.TYPE_CHANNEL_INFO -> M800Message.ContentType.CHANNEL_INFO
            Message.Type.TYPE_CONTACT -> M800Message.ContentType.CONTACT
            else -> M800Message.ContentType.INVALID
        }
        mText = replyHistory.messageText
        mSeq = history.toMessageSeq ?: 0L
        mIsEdited = replyHistory.isEdited
        mIsDeleted = replyHistory.isDeleted
        // The file fields are set only when the reply carries a file; otherwise they stay null.
        // mFileCount is still copied from the reply record in both cases.
        replyHistory.messageFile?.let { file ->
            mFileID = file.id
            mFileType = when (Message.File.Type.forNumber(file.type)) {
                Message.File.Type.TYPE_AUDIO -> M800Message.FileInfo.FileType.AUDIO
                Message.File.Type.TYPE_IMAGE -> M800Message.FileInfo.FileType.IMAGE
                Message.File.Type.TYPE_VIDEO -> M800Message.FileInfo.FileType.VIDEO
                Message.File.Type.TYPE_OTHER -> M800Message.FileInfo.FileType.OTHER
                Message.File.Type.TYPE_VOICEMAIL -> M800Message.FileInfo.FileType.VOICE_MAIL
                else -> M800Message.FileInfo.FileType.INVALID
            }
            mFileName = file.name
            mFileMimeType = file.mimetype
            mFileSize = file.size
            mFileDuration = file.duration
            mFilePreviewUrl = file.previewurl
            mFileDownloadUrl = file.downloadurl
        }
        mFileCount = replyHistory.messageFileCount
        mTranslationInfo = replyHistory.messageTranslation?.let { TranslationInfoImpl(it) }
    }

    /**
     * Builds the snapshot from a live event. Here msgType and file.type are already enum values,
     * so no forNumber lookup is needed. Any value without its own case, such as an unrecognized
     * one, maps to INVALID. The date and sequence are read from event.to with no null fallback.
     */
    constructor(event: Event, replyEvent: Message.Replied) : this() {
        mMessageID = replyEvent.eventId
        mDate = Date(TimeUnit.NANOSECONDS.toMillis(event.to.ts))
        mSenderEID = replyEvent.senderEid
        mContentType = when (replyEvent.msgType) {
            Message.Type.TYPE_TEXT -> M800Message.ContentType.TEXT
            Message.Type.TYPE_FILE -> M800Message.ContentType.FILE
            Message.Type.TYPE_UNSUPPORTED -> M800Message.ContentType.UNSUPPORTED
            Message.Type.TYPE_ADVANCED -> M800Message.ContentType.ADVANCED
            Message.Type.TYPE_PRECHAT -> M800Message.ContentType.PRECHAT
            Message.Type.TYPE_EMAIL -> M800Message.ContentType.EMAIL
            Message.Type.TYPE_CHANNEL_INFO -> M800Message.ContentType.CHANNEL_INFO
            Message.Type.TYPE_CONTACT -> M800Message.ContentType.CONTACT
            else -> M800Message.ContentType.INVALID
        }
        mText = replyEvent.text
        mSeq = event.to.seq
        mIsEdited = replyEvent.updated
        mIsDeleted = replyEvent.deleted
        // A protobuf message getter returns a default instance when the field is absent. Without
        // the hasFile check, that instance's empty values would overwrite the null file fields.
        if (replyEvent.hasFile()) {
            replyEvent.file?.let { file ->
                mFileID = file.id
                mFileType = when (file.type) {
                    Message.File.Type.TYPE_AUDIO -> M800Message.FileInfo.FileType.AUDIO
                    Message.File.Type.TYPE_IMAGE -> M800Message.FileInfo.FileType.IMAGE
                    Message.File.Type.TYPE_VIDEO -> M800Message.FileInfo.FileType.VIDEO
                    Message.File.Type.TYPE_OTHER -> M800Message.FileInfo.FileType.OTHER
                    Message.File.Type.TYPE_VOICEMAIL -> M800Message.FileInfo.FileType.VOICE_MAIL
                    else -> M800Message.FileInfo.FileType.INVALID
                }
                mFileName = file.name
                mFileMimeType = file.mimeType
                mFileSize = file.size
                mFileDuration = file.duration
                mFilePreviewUrl = file.previewUrl
                mFileDownloadUrl = file.downloadUrl
            }
        }
        mFileCount = replyEvent.fileCount.toInt()
        mTranslationInfo = replyEvent.translation?.let { TranslationInfoImpl(it) }
    }

    /**
     * Notification fields are all nullable. A missing eventId becomes an empty ID, a missing toTs
     * becomes the current time, and a missing toSeq becomes 0.
     */
    constructor(
        notification: NotificationData.IMNotificationPayload,
        replyNotification: NotificationData.IMNotificationReply
    ) : this() {
        mMessageID = replyNotification.eventId ?: ""
        mDate = notification.toTs?.let { date ->
            Date(TimeUnit.NANOSECONDS.toMillis(date))
        } ?: Date()
        mSenderEID = replyNotification.senderEid
        // A null msgType is looked up as number 0. Whatever enum that resolves to, or null, only a
        // listed case gives a specific type; everything else is INVALID. The same rule applies to
        // file.type below.
        mContentType = when (Message.Type.forNumber(replyNotification.msgType ?: 0)) {
            Message.Type.TYPE_TEXT -> M800Message.ContentType.TEXT
            Message.Type.TYPE_FILE -> M800Message.ContentType.FILE
            Message.Type.TYPE_UNSUPPORTED -> M800Message.ContentType.UNSUPPORTED
            Message.Type.TYPE_ADVANCED -> M800Message.ContentType.ADVANCED
            Message.Type.TYPE_PRECHAT -> M800Message.ContentType.PRECHAT
            Message.Type.TYPE_EMAIL -> M800Message.ContentType.EMAIL
            Message.Type.TYPE_CHANNEL_INFO -> M800Message.ContentType.CHANNEL_INFO
            Message.Type.TYPE_CONTACT -> M800Message.ContentType.CONTACT
            else -> M800Message.ContentType.INVALID
        }
        mText = replyNotification.text
        mSeq = notification.toSeq ?: 0L
        mIsEdited = replyNotification.updated
        mIsDeleted = replyNotification.deleted
        replyNotification.file?.let { file ->
            mFileID = file.id
            mFileType = when (Message.File.Type.forNumber(file.type ?: 0)) {
                Message.File.Type.TYPE_AUDIO -> M800Message.FileInfo.FileType.AUDIO
                Message.File.Type.TYPE_IMAGE -> M800Message.FileInfo.FileType.IMAGE
                Message.File.Type.TYPE_VIDEO -> M800Message.FileInfo.FileType.VIDEO
                Message.File.Type.TYPE_OTHER -> M800Message.FileInfo.FileType.OTHER
                Message.File.Type.TYPE_VOICEMAIL -> M800Message.FileInfo.FileType.VOICE_MAIL
                else -> M800Message.FileInfo.FileType.INVALID
            }
            mFileName = file.name
            mFileMimeType = file.mimetype
            mFileSize = file.size
            mFileDuration = file.duration
            mFilePreviewUrl = file.previewurl
            mFileDownloadUrl = file.downloadurl
        }
        mFileCount = replyNotification.fileCount
        mTranslationInfo = replyNotification.translation?.let { TranslationInfoImpl(it) }
    }

    /**
     * Builds a reply snapshot from a message already held locally. messageID, date and contentType
     * must be non-null, because each !! throws NullPointerException otherwise. translationInfo is
     * assigned as the same object rather than wrapped in TranslationInfoImpl.
     */
    constructor(
        repliedMessage: M800Message,
        replyPreviewContent: M800ReplyPreviewContent?
    ) : this() {
        mMessageID = repliedMessage.messageID!!
        mDate = repliedMessage.date!!
        mSenderEID = repliedMessage.senderEID
        mContentType = repliedMessage.contentType!!
        mSeq = repliedMessage.sequence ?: 0L
        mIsEdited = repliedMessage.isUpdated
        mIsDeleted = repliedMessage.isDeleted
        mTranslationInfo = repliedMessage.translationInfo

        // When preview content is given, the text and file fields come only from it, not from the
        // replied message.
        if (replyPreviewContent != null) {
            mText = replyPreviewContent.text
            // A null fileCount counts as 0, so the file fields stay null unless the preview
            // reports at least one file. The file ID is newly generated by StringUtil.genFileId
            // rather than copied, and no thumbnail is set on this path.
            if ((replyPreviewContent.fileCount ?: 0) > 0) {
                mFileID = StringUtil.genFileId()
                mFileType = replyPreviewContent.fileType
                mFileName = replyPreviewContent.fileName
                mFileMimeType = replyPreviewContent.fileMimeType
                mFileSize = replyPreviewContent.fileSize
                mFileDuration = replyPreviewContent.fileDuration
                mFilePreviewUrl = replyPreviewContent.filePreviewUrl
                mFileDownloadUrl = replyPreviewContent.fileDownloadUrl
                mFileCount = replyPreviewContent.fileCount
            }
        } else {
            mText = repliedMessage.text
            // Only the first file is described, while the count covers the whole list. For
            // example, a list of 3 files fills the fields from index 0 and sets mFileCount to 3.
            // An empty or null list leaves every file field and the count null.
            repliedMessage.fileInfoList?.let { fileInfoList ->
                fileInfoList.firstOrNull()?.let { firstFileInfo ->
                    mFileID = firstFileInfo.fileID
                    mFileType = firstFileInfo.type
                    mFileName = firstFileInfo.name
                    mFileMimeType = firstFileInfo.mimeType
                    mFileSize = firstFileInfo.size
                    mFileDuration = firstFileInfo.duration
                    mFilePreviewUrl = firstFileInfo.previewUrl
                    mFileDownloadUrl = firstFileInfo.downloadUrl
                    mFileThumbnail = firstFileInfo.thumbnail
                    mFileCount = fileInfoList.size
                }
            }
        }
    }

    /**
     * Overwrites only the ID, content type, date and sequence; every other field keeps its current
     * value. messageDate is in nanoseconds and is converted as in the other constructors, with a
     * null falling back to the current time. A null ID becomes an empty string and a null sequence
     * becomes 0.
     */
    fun setSummaryReplyInfo(messageId: String?, messageDate: Long?, messageSeq: Long?) {
        mMessageID = messageId ?: ""
        mContentType = M800Message.ContentType.SUMMARY
        mDate = messageDate?.let { date ->
            Date(TimeUnit.NANOSECONDS.toMillis(date))
        } ?: Date()
        mSeq = messageSeq ?: 0L
    }

    /**
     * When sensitive logging is off, the string leaves out mText, mFileName, mFilePreviewHeaders
     * and mFilePreviewExpiredAt. Neither variant prints mIsEdited.
     */
    override fun toString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "ReplyInfoImpl(mMessageID='$mMessageID', mDate=$mDate, mSenderEID=$mSenderEID, " +
                    "mContentType=$mContentType, mText=$mText, mSeq=$mSeq, mIsDeleted=$mIsDeleted, " +
                    "mFileID=$mFileID, mFileType=$mFileType, mFileName=$mFileName, mFileMimeType=$mFileMimeType, " +
                    "mFileSize=$mFileSize, mFileDuration=$mFileDuration, mFilePreviewUrl=$mFilePreviewUrl, " +
                    "mFilePreviewUrlListV3=$mFilePreviewUrlListV3, " +
                    "mFilePreviewHeaders=$mFilePreviewHeaders, " +
                    "mFilePreviewExpiredAt=$mFilePreviewExpiredAt, " +
                    "mFileDownloadUrl=$mFileDownloadUrl, " +
                    "mFileThumbnail=$mFileThumbnail, " +
                    "mFileCount=$mFileCount, mTranslationInfo=$mTranslationInfo)"
        } else {
            "ReplyInfoImpl(mMessageID='$mMessageID', mDate=$mDate, mSenderEID=$mSenderEID, " +
                    "mContentType=$mContentType, mSeq=$mSeq, mIsDeleted=$mIsDeleted, " +
                    "mFileID=$mFileID, " +
                    "mFileType=$mFileType, " +
                    "mFileMimeType=$mFileMimeType, " +
                    "mFileSize=$mFileSize, mFileDuration=$mFileDuration, " +
                    "mFilePreviewUrl=$mFilePreviewUrl, " +
                    "mFilePreviewUrlListV3=$mFilePreviewUrlListV3, " +
                    "mFileDownloadUrl=$mFileDownloadUrl, " +
                    "mFileThumbnail=$mFileThumbnail, " +
                    "mFileCount=$mFileCount, mTranslationInfo=$mTranslationInfo)"
        }
    }
}
