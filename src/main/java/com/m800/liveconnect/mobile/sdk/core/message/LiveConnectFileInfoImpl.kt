/*
 * Describes one attached file, with its ID, local path, thumbnail, type, name, MIME type, sizes,
 * duration, URLs and privacy flag, for LiveConnectMessage.LiveConnectFileInfo. It is filled from
 * either a live MessageFacade.FileInfoFacade, which supplies every field, or a LiveConnectFileInfo
 * history record, which supplies no path, thumbnail or thumbnail size. The call-recording event
 * builds its file lists through these constructors, and the getters return the copied values.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectFileInfo
import com.m800.sdk.core.logger.M800Logger

class LiveConnectFileInfoImpl : LiveConnectMessage.LiveConnectFileInfo {

    /**
     * mFileID, mPath and mThumbnail may stay null; mType, mName and mMimeType are lateinit and are
     * assigned by both copying constructors.
     */
    private var mFileID: String? = null
    private var mPath: String? = null
    private var mThumbnail: String? = null
    private lateinit var mType: LiveConnectFileType
    private lateinit var mName: String
    private lateinit var mMimeType: String
    private var mSize: Long = 0
    /**
     * Stays 0 for objects built from a history record, because that constructor never sets it.
     */
    private var mThumbnailSize: Long = 0
    private var mDuration: Long? = null
    private var mPreviewUrl: String? = null
    private var mDownloadUrl: String? = null
    private var mIsPrivate: Boolean = false

    internal constructor()

    internal constructor(fileInfo: MessageFacade.FileInfoFacade) : this() {
        mFileID = fileInfo.getFileID()
        mPath = fileInfo.getPath()
        mThumbnail = fileInfo.getThumbnail()
        // Maps by enum constant name, so the facade's type must have a constant of the same name
        // in LiveConnectFileType; otherwise valueOf throws IllegalArgumentException.
        mType = LiveConnectFileType.valueOf(fileInfo.getType().name)
        mName = fileInfo.getName()
        mMimeType = fileInfo.getMimeType()
        mSize = fileInfo.getSize()
        mThumbnailSize = fileInfo.getThumbnailSize()
        mDuration = fileInfo.getDuration()
        mPreviewUrl = fileInfo.getPreviewUrl()
        mDownloadUrl = fileInfo.getDownloadUrl()
        mIsPrivate = fileInfo.isPrivate()
    }

    internal constructor(fileHistory: LiveConnectFileInfo) : this() {
        mFileID = fileHistory.getID()
        // History entries carry the file type as a numeric code
        mType = when (fileHistory.getType()) {
            // For example, code 3 becomes AUDIO, while 0, 6 or any other unlisted code becomes
            // INVALID rather than throwing.
            1 -> LiveConnectFileType.IMAGE
            2 -> LiveConnectFileType.VIDEO
            3 -> LiveConnectFileType.AUDIO
            4 -> LiveConnectFileType.OTHER
            5 -> LiveConnectFileType.VOICE_MAIL
            else -> LiveConnectFileType.INVALID
        }
        mName = fileHistory.getName()
        mMimeType = fileHistory.getMimetype()
        mSize = fileHistory.getSize()
        mDuration = fileHistory.getDuration()
        mPreviewUrl = fileHistory.getPreviewurl()
        mDownloadUrl = fileHistory.getDownloadurl()
        mIsPrivate = fileHistory.isPrivate()
    }

    override fun getDownloadUrl(): String? {
        return mDownloadUrl
    }

    override fun getDuration(): Long? {
        return mDuration
    }

    override fun getFileID(): String? {
        return mFileID
    }

    override fun getMimeType(): String {
        return mMimeType
    }

    override fun getName(): String {
        return mName
    }

    override fun getPath(): String? {
        return mPath
    }

    override fun getPreviewUrl(): String? {
        return mPreviewUrl
    }

    override fun getSize(): Long {
        return mSize
    }

    override fun getThumbnail(): String? {
        return mThumbnail
    }

    override fun getThumbnailSize(): Long {
        return mThumbnailSize
    }

    override fun getType(): LiveConnectFileType {
        return mType
    }

    override fun isPrivate(): Boolean {
        return mIsPrivate
    }

    override fun toString(): String {
        // With sensitive-data logging off, only the local path and file name are left out; all
        // other fields, including the URLs, are still printed.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectFileInfoImpl(mFileID='$mFileID', mPath=$mPath, mThumbnail=$mThumbnail, mType=$mType, mName='$mName', mMimeType='$mMimeType', mSize=$mSize, mThumbnailSize=$mThumbnailSize, mDuration=$mDuration, mPreviewUrl=$mPreviewUrl, mDownloadUrl=$mDownloadUrl), mIsPrivate=$mIsPrivate"
        } else {
            "LiveConnectFileInfoImpl(mFileID='$mFileID', mThumbnail=$mThumbnail, mType=$mType, mMimeType='$mMimeType', mSize=$mSize, mThumbnailSize=$mThumbnailSize, mDuration=$mDuration, mPreviewUrl=$mPreviewUrl, mDownloadUrl=$mDownloadUrl), mIsPrivate=$mIsPrivate"
        }
    }
}
