/*
 * Holds a read-only snapshot of the message being replied to, filled once by one of two secondary
 * constructors. One builds it from a history entry and its reply record, decoding numeric type
 * codes and a nanosecond timestamp. The other copies a facade object and converts its enums by
 * name. The getters only return the private fields, so the bare primary constructor alone leaves
 * messageID, date, contentType and sequence unset, and reading them throws. toString leaves out
 * the reply text and file name unless the logger allows sensitive data.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectContentType
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectFileInfo
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMReplyHistory
import com.m800.sdk.core.logger.M800Logger

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

internal class LiveConnectReplyInfoImpl() : LiveConnectMessage.LiveConnectReplyInfo {

    /**
     * A primitive Long cannot be lateinit, so Delegates.notNull guards it instead; reading
     * sequence before a constructor assigns it throws IllegalStateException.
     */
    private var mSeq: Long by Delegates.notNull()
    private lateinit var mMessageID: String
    private lateinit var mDate: Date
    private var mSenderEID: String? = null
    private lateinit var mContentType: LiveConnectContentType
    private var mText: String? = null
    private var mIsEdited: Boolean = false
    private var mIsDeleted: Boolean = false
    private var mFileID: String? = null
    private var mFileType: LiveConnectFileType? = null
    private var mFileName: String? = null
    private var mFileMimeType: String? = null
    private var mFileSize: Long? = null
    private var mFileDuration: Long? = null
    private var mFilePreviewUrl: String? = null
    private var mFileDownloadUrl: String? = null
    private var mFileCount: Int? = null

    override val messageID: String
        get() = mMessageID

    override val date: Date
        get() = mDate

    override val senderEID: String?
        get() = mSenderEID

    override val contentType: LiveConnectContentType
        get() = mContentType

    override val text: String?
        get() = mText

    override val sequence: Long
        get() = mSeq

    override val isEdited: Boolean
        get() = mIsEdited

    override val isDeleted: Boolean
        get() = mIsDeleted

    override val fileID: String?
        get() = mFileID

    override val fileType: LiveConnectFileType?
        get() = mFileType

    override val fileName: String?
        get() = mFileName

    override val fileMimeType: String?
        get() = mFileMimeType

    override val fileSize: Long?
        get() = mFileSize

    override val fileDuration: Long?
        get() = mFileDuration

    override val filePreviewUrl: String?
        get() = mFilePreviewUrl

    override val fileDownloadUrl: String?
        get() = mFileDownloadUrl

    override val fileCount: Int?
        get() = mFileCount

    /**
     * The date and sequence come from the outer history entry, and every other field comes from
     * the reply record. A null timestamp becomes the current time; for example,
     * 1_500_000_000_000_000_000 ns becomes 1_500_000_000_000 ms.
     */
    constructor(history: LiveConnectIMHistory, replyHistory: LiveConnectIMReplyHistory) : this() {
        mMessageID = replyHistory.messageId
        // the history timestamp is given in nanoseconds
        mDate = history.toMessageTs?.let { Date(TimeUnit.NANOSECONDS.toMillis(it)) } ?: Date()
        mSenderEID = replyHistory.fromUser.eId
        // Codes 1, 2, 4, 5 and 6 each map to a content type. Code 3 and any other unknown value
        // fall to INVALID rather than throwing.
        mContentType = when (replyHistory.messageType) {
            1 -> LiveConnectContentType.TEXT
            2 -> LiveConnectContentType.FILE
            4 -> LiveConnectContentType.UNSUPPORTED
            5 -> LiveConnectContentType.ADVANCED
            6 -> LiveConnectContentType.PRECHAT
            else -> LiveConnectContentType.INVALID
        }
        mText = replyHistory.messageText
        // A missing sequence is stored as 0 so that the notNull field is always set on this path.
        mSeq = history.toMessageSeq ?: 0L
        mIsEdited = replyHistory.isEdited
        mIsDeleted = replyHistory.isDeleted
        val messageFile: LiveConnectFileInfo? = replyHistory.messageFile
        // The file fields are filled only when the reply carries a file and stay null otherwise.
        // The file count below is copied in both cases.
        if (messageFile != null) {
            mFileID = messageFile.id
            // Codes 1 to 5 map to file types in order, and any other code becomes INVALID.
            mFileType = when (messageFile.type) {
                1 -> LiveConnectFileType.IMAGE
                2 -> LiveConnectFileType.VIDEO
                3 -> LiveConnectFileType.AUDIO
                4 -> LiveConnectFileType.OTHER
                5 -> LiveConnectFileType.VOICE_MAIL
                else -> LiveConnectFileType.INVALID
            }
            mFileName = messageFile.name
            mFileMimeType = messageFile.mimetype
            mFileSize = messageFile.size
            mFileDuration = messageFile.duration
            mFilePreviewUrl = messageFile.previewurl
            mFileDownloadUrl = messageFile.downloadurl
        }
        mFileCount = replyHistory.messageFileCount
    }

    /**
     * Fields are copied as they are. Enums are translated with valueOf on the facade constant's
     * name, which throws IllegalArgumentException if that name has no match here. A null facade
     * file type stays null.
     */
    internal constructor(replyInfo: MessageFacade.ReplyInfoFacade) : this() {
        mMessageID = replyInfo.getMessageID()
        mDate = replyInfo.getDate()
        mSenderEID = replyInfo.getSenderEID()
        mContentType = LiveConnectContentType.valueOf(replyInfo.getContentType().name)
        mText = replyInfo.getText()
        mSeq = replyInfo.getSequence()
        mIsEdited = replyInfo.isEdited()
        mIsDeleted = replyInfo.isDeleted()
        mFileID = replyInfo.getFileID()
        mFileType = replyInfo.getFileType()?.let { LiveConnectFileType.valueOf(it.name) }
        mFileName = replyInfo.getFileName()
        mFileMimeType = replyInfo.getFileMimeType()
        mFileSize = replyInfo.getFileSize()
        mFileDuration = replyInfo.getFileDuration()
        mFilePreviewUrl = replyInfo.getFilePreviewUrl()
        mFileDownloadUrl = replyInfo.getFileDownloadUrl()
        mFileCount = replyInfo.getFileCount()
    }

    override fun toString(): String {
        // With sensitive logging off, the string omits mText and mFileName but keeps the URLs and
        // other file metadata.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectReplyInfoImpl(mMessageID='$mMessageID', mDate=$mDate, mSenderEID=$mSenderEID, " +
                    "mContentType=$mContentType, mText=$mText, mSeq=$mSeq, mIsDeleted=$mIsDeleted, " +
                    "mFileID=$mFileID, mFileType=$mFileType, mFileName=$mFileName, " +
                    "mFileMimeType=$mFileMimeType, mFileSize=$mFileSize, mFileDuration=$mFileDuration, " +
                    "mFilePreviewUrl=$mFilePreviewUrl, mFileDownloadUrl=$mFileDownloadUrl, mFileCount=$mFileCount)"
        } else {
            "LiveConnectReplyInfoImpl(mMessageID='$mMessageID', mDate=$mDate, mSenderEID=$mSenderEID, " +
                    "mContentType=$mContentType, mSeq=$mSeq, mIsDeleted=$mIsDeleted, " +
                    "mFileID=$mFileID, mFileType=$mFileType, mFileMimeType=$mFileMimeType, " +
                    "mFileSize=$mFileSize, mFileDuration=$mFileDuration, " +
                    "mFilePreviewUrl=$mFilePreviewUrl, mFileDownloadUrl=$mFileDownloadUrl, mFileCount=$mFileCount)"
        }
    }
}
