/*
 * Adapts either an outgoing message's file descriptor or a stored file-history record into the
 * read-only LiveConnectFileInfo view. Each copying constructor fills private backing fields, and
 * the overridden properties simply return them. The bare constructor leaves the lateinit type,
 * name and mimeType unset, so reading those properties then throws
 * UninitializedPropertyAccessException. toString prints a full or a reduced field list, depending
 * on whether the logger allows sensitive data.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType
import com.m800.sdk.core.room.history.M800IMFileHistory

internal class LiveConnectFileInfoImpl : LiveConnectFileInfo {

    private var mFileID: String? = null
    private var mPath: String? = null
    private var mThumbnail: String? = null
    /**
     * lateinit, so these three must be assigned by a copying constructor before their properties
     * are read. The remaining fields default to null, 0 or false.
     */
    private lateinit var mType: LiveConnectFileType
    private lateinit var mName: String
    private lateinit var mMimeType: String
    private var mSize: Long = 0
    private var mThumbnailSize: Long = 0
    private var mDuration: Long? = null
    private var mPreviewUrl: String? = null
    private var mDownloadUrl: String? = null
    private var mIsPrivate: Boolean = false

    override val type: LiveConnectFileType get() = mType
    override val name: String get() = mName
    override val mimeType: String get() = mMimeType
    override val size: Long get() = mSize
    override val thumbnailSize: Long get() = mThumbnailSize
    override val duration: Long? get() = mDuration
    override val previewUrl: String? get() = mPreviewUrl

    override val fileID: String? get() = mFileID
    override val downloadUrl: String? get() = mDownloadUrl
    override val path: String? get() = mPath
    override val thumbnail: String? get() = mThumbnail
    override val isPrivate: Boolean get() = mIsPrivate

    constructor()

    constructor(fileInfo: M800Message.FileInfo) : this() {
        mPath = fileInfo.path
        mThumbnail = fileInfo.thumbnail
        mPreviewUrl = fileInfo.previewUrl
        mThumbnailSize = fileInfo.thumbnailSize
        mSize = fileInfo.size
        mMimeType = fileInfo.mimeType
        mName = fileInfo.name
        // Maps by constant name: the source enum constant must have the same name in
        // LiveConnectFileType, or valueOf throws IllegalArgumentException.
        mType = LiveConnectFileType.valueOf(fileInfo.type.name)
        mDuration = fileInfo.duration
        mFileID = fileInfo.fileID
        mDownloadUrl = fileInfo.downloadUrl
        mIsPrivate = fileInfo.isPrivate
    }

    /**
     * Path, thumbnail and thumbnailSize are not copied from history, so they stay null, null and
     * 0.
     */
    constructor(fileHistory: M800IMFileHistory) : this() {
        mPreviewUrl = fileHistory.previewurl
        mSize = fileHistory.size
        mMimeType = fileHistory.mimetype
        mName = fileHistory.name
        // numeric file type codes used by the history records
        mType = when (fileHistory.type) {
            // Branches match by value, so listing 5 before 3 and 4 does not change the result: 1
            // gives IMAGE, 3 gives AUDIO, 5 gives VOICE_MAIL.
            1 -> {
                LiveConnectFileType.IMAGE
            }
            2 -> {
                LiveConnectFileType.VIDEO
            }

            5 -> {
                LiveConnectFileType.VOICE_MAIL
            }

            3 -> {
                LiveConnectFileType.AUDIO
            }
            4 -> {
                LiveConnectFileType.OTHER
            }
            else -> {
                // Any other code, such as 0 or 6, becomes INVALID instead of failing.
                LiveConnectFileType.INVALID
            }
        }
        mDownloadUrl = fileHistory.downloadurl
        mDuration = fileHistory.duration
        // The history record's id serves as the file ID.
        mFileID = fileHistory.id
        mIsPrivate = fileHistory.isPrivate
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // Only this branch prints path and name. The other branch still prints fileID, thumbnail
        // and type.
        if (M800Logger.isSensitiveDataLoggable()) {
            sb.append("LiveConnectFileInfoImpl(mFileID='").append(mFileID)
                .append("', mPath=").append(mPath)
                .append(", mThumbnail=").append(mThumbnail).append(", ")
                .append("mType=").append(mType).append(", mName='").append(mName)
                .append("', mMimeType='")
        } else {
            sb.append("LiveConnectFileInfoImpl(mFileID='").append(mFileID)
                .append("', mThumbnail=").append(mThumbnail).append(", ")
                .append("mType=").append(mType).append(", mMimeType='")
        }
        // Both branches end with an open quote for the MIME type, so this shared tail must follow
        // either of them.
        sb.append(mMimeType).append("', mSize=").append(mSize).append(", ")
            .append("mThumbnailSize=").append(mThumbnailSize).append(", ")
            .append("mDuration=").append(mDuration).append(", ")
            .append("mPreviewUrl=").append(mPreviewUrl).append(", ").append("mDownloadUrl=")
            .append(mDownloadUrl).append("), mIsPrivate=")
            .append(mIsPrivate)
        return sb.toString()
    }
}
