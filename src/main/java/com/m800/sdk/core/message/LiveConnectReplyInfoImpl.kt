/*
 * Adapts details of a replied-to message to the LiveConnectReplyInfo interface from one of two
 * sources: a live M800Message.ReplyInfo, or a stored pair of M800IMHistory and M800IMReplyHistory.
 * Each secondary constructor copies its source once into private backing fields, and the
 * overridden properties return those fields unchanged. Content and file types are converted by
 * enum constant name from the live source and by integer code from the stored one. toString prints
 * the fields and leaves out the text and file name unless M800Logger allows sensitive data.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectContentType
import com.m800.sdk.core.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800IMReplyHistory
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * The no-argument primary constructor assigns nothing, so the lateinit fields and mSeq can be read
 * only after a secondary constructor has run; reading them earlier throws.
 */
class LiveConnectReplyInfoImpl() : LiveConnectMessage.LiveConnectReplyInfo {

    /**
     * Delegates.notNull lets the primitive sequence be assigned after construction; reading it
     * before assignment throws IllegalStateException.
     */
    private var mSeq: Long by Delegates.notNull()

    private lateinit var mMessageID: String
    private lateinit var mDate: Date
    private var mSenderEID: String? = null
    private lateinit var mContentType: LiveConnectContentType
    private var mText: String? = null
    private var mIsEdited: Boolean = false
    private var mIsDeleted: Boolean = false

    /**
     * The file fields stay null when the replied-to message has no file attached.
     */
    private var mFileID: String? = null
    private var mFileType: LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType? = null
    private var mFileName: String? = null
    private var mFileMimeType: String? = null
    private var mFileSize: Long? = null
    private var mFileDuration: Long? = null
    private var mFilePreviewUrl: String? = null
    private var mFileDownloadUrl: String? = null
    private var mFileThumbnail: String? = null
    private var mFileCount: Int? = null

    override val contentType: LiveConnectContentType
        get() = mContentType

    override val date: Date
        get() = mDate

    override val fileCount: Int?
        get() = mFileCount

    override val fileDownloadUrl: String?
        get() = mFileDownloadUrl

    override val fileDuration: Long?
        get() = mFileDuration

    override val fileID: String?
        get() = mFileID

    override val fileMimeType: String?
        get() = mFileMimeType

    override val fileName: String?
        get() = mFileName

    override val filePreviewUrl: String?
        get() = mFilePreviewUrl

    override val fileSize: Long?
        get() = mFileSize

    override val fileThumbnail: String?
        get() = mFileThumbnail

    override val fileType: LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType?
        get() = mFileType

    override val messageID: String
        get() = mMessageID

    override val senderEID: String?
        get() = mSenderEID

    override val sequence: Long
        get() = mSeq

    override val text: String?
        get() = mText

    override val isDeleted: Boolean
        get() = mIsDeleted

    override val isEdited: Boolean
        get() = mIsEdited

    /**
     * A null message ID or content type throws NullPointerException through the non-null
     * assertions, while a null date falls back to the time this object is built.
     */
    constructor(replyInfo: M800Message.ReplyInfo) : this() {
        mMessageID = replyInfo.getMessageID()!!
        mDate = replyInfo.getDate() ?: Date()
        mSenderEID = replyInfo.getSenderEID()
        // Maps across enums by constant name, so the source constant needs a
        // LiveConnectContentType constant of the same name, or valueOf throws
        // IllegalArgumentException.
        mContentType = LiveConnectContentType.valueOf(replyInfo.getContentType()!!.name)
        mText = replyInfo.getText()
        mSeq = replyInfo.getSequence()
        mIsEdited = replyInfo.isEdited()
        mIsDeleted = replyInfo.isDeleted()

        mFileID = replyInfo.getFileID()
        // A null file type stays null; otherwise the same name-based mapping applies, with the
        // same IllegalArgumentException when a name has no match.
        mFileType = replyInfo.getFileType()?.let { LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.valueOf(it.name) }
        mFileName = replyInfo.getFileName()
        mFileMimeType = replyInfo.getFileMimeType()
        mFileSize = replyInfo.getFileSize()
        mFileDuration = replyInfo.getFileDuration()
        mFilePreviewUrl = replyInfo.getFilePreviewUrl()
        mFileDownloadUrl = replyInfo.getFileDownloadUrl()
        mFileThumbnail = replyInfo.getFileThumbnail()
        mFileCount = replyInfo.getFileCount()
    }

    /**
     * The reply's own fields come from replyHistory, while the timestamp and sequence come from
     * history. A null sequence becomes 0 and a null timestamp becomes the current time; for
     * example, toMessageTs 1_700_000_000_000_000_000 ns becomes 1_700_000_000_000 ms before it is
     * wrapped in Date.
     */
    constructor(history: M800IMHistory, replyHistory: M800IMReplyHistory) : this() {
        mMessageID = replyHistory.messageId
        // The replied-to message timestamp is stored in nanoseconds
        mDate = history.toMessageTs?.let { Date(TimeUnit.NANOSECONDS.toMillis(it)) } ?: Date()
        mSenderEID = replyHistory.fromUser.eId
        // Integer message-type codes map to content types; any code not listed, such as 3 or 0,
        // yields INVALID instead of throwing.
        mContentType = when (replyHistory.messageType) {
            5 -> LiveConnectContentType.ADVANCED
            1 -> LiveConnectContentType.TEXT
            7 -> LiveConnectContentType.EMAIL
            2 -> LiveConnectContentType.FILE
            4 -> LiveConnectContentType.UNSUPPORTED
            6 -> LiveConnectContentType.PRECHAT
            else -> LiveConnectContentType.INVALID
        }
        mText = replyHistory.messageText
        mSeq = history.toMessageSeq ?: 0L
        mIsEdited = replyHistory.isEdited
        mIsDeleted = replyHistory.isDeleted

        // File fields are filled only when the reply has a file record; the thumbnail is never set
        // on this path and stays null.
        replyHistory.messageFile?.let {
            mFileID = it.id
            // Any file-type code not listed, such as 6, yields INVALID.
            mFileType = when (it.type) {
                1 -> LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.IMAGE
                2 -> LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.VIDEO
                3 -> LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.AUDIO
                5 -> LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.VOICE_MAIL
                4 -> LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.OTHER
                else -> LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.INVALID
            }
            mFileName = it.name
            mFileMimeType = it.mimetype
            mFileSize = it.size
            mFileDuration = it.duration
            mFilePreviewUrl = it.previewurl
            mFileDownloadUrl = it.downloadurl
        }
        // This is assigned outside the file block, so a file count is copied even when messageFile
        // is null.
        mFileCount = replyHistory.messageFileCount
    }

    /**
     * Text and file name are printed only when sensitive-data logging is on; the other fields
     * shown appear in both forms.
     */
    override fun toString(): String = if (M800Logger.isSensitiveDataLoggable) {
        "LiveConnectReplyInfoImpl(" +
                "mMessageID='$mMessageID', " +
                "mDate=$mDate, " +
                "mSenderEID=$mSenderEID, " +
                "mContentType=$mContentType, " +
                "mText=$mText, " +
                "mSeq=$mSeq, " +
                "mIsDeleted=$mIsDeleted, " +
                "mFileID=$mFileID, " +
                "mFileType=$mFileType, " +
                "mFileName=$mFileName, " +
                "mFileMimeType=$mFileMimeType, " +
                "mFileSize=$mFileSize, " +
                "mFileDuration=$mFileDuration, " +
                "mFilePreviewUrl=$mFilePreviewUrl, " +
                "mFileDownloadUrl=$mFileDownloadUrl, " +
                "mFileThumbnail=$mFileThumbnail, " +
                "mFileCount=$mFileCount" +
                ")"
    } else {
        "LiveConnectReplyInfoImpl(" +
                "mMessageID='$mMessageID', " +
                "mDate=$mDate, " +
                "mSenderEID=$mSenderEID, " +
                "mContentType=$mContentType, " +
                "mSeq=$mSeq, " +
                "mIsDeleted=$mIsDeleted, " +
                "mFileID=$mFileID, " +
                "mFileType=$mFileType, " +
                "mFileMimeType=$mFileMimeType, " +
                "mFileSize=$mFileSize, " +
                "mFileDuration=$mFileDuration, " +
                "mFilePreviewUrl=$mFilePreviewUrl, " +
                "mFileDownloadUrl=$mFileDownloadUrl, " +
                "mFileThumbnail=$mFileThumbnail, " +
                "mFileCount=$mFileCount" +
                ")"
    }

}
