/*
 * Makes sure a reply's quoted file has a local thumbnail, trying in turn a thumbnail path already
 * on the reply info, an existing file in the image download directory, and finally a download.
 * When the FILE_MANAGEMENT_V3 feature is on, stale or incomplete preview info is refreshed through
 * retrieveAndDownloadReplyThumbnailFile before downloading. After a successful download the
 * message is saved and the callback gets the reply info.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.content.ReplyInfoImpl
import java.io.File
import java.util.Date

internal suspend fun M800MessageFileManagerImpl.handleReplyThumbnailDownload(message: M800Message, callback: (replyInfo: M800Message.ReplyInfo?, error: Throwable?) -> Unit) {
    val fileInfo: M800Message.ReplyInfo = message.replyInfo
            ?: run {
                val error = M800ApiErrorException(M800Error.INVALID_DATA, "message not contain the reply info")

                callback(null, error)

                return
            }

    if (!fileInfo.fileThumbnail.isNullOrEmpty()) {
        mLogger.i(TAG, "downloadReplyThumbnailFile replyInfo contain the file thumbnail")
        callback(fileInfo, null)
        return
    }

    val fileThumbnailDirectory = getDownloadedDirectory(M800Message.FileInfo.FileType.IMAGE)
    // fileID is asserted non-null, and the thumbnail file name comes from it, so repeated calls
    // for the same reply look up the same file.
    val fileThumbnail = File(fileThumbnailDirectory, getThumbnailFileName(fileInfo.fileID!!))

    if (fileThumbnail.exists()) {
        mLogger.i(TAG, "downloadReplyThumbnailFile contain the file")
        (fileInfo as ReplyInfoImpl).fileThumbnail = fileThumbnail.path
        mMessageDataManager.updateMessage(message as M800MessageImpl)
        callback(fileInfo, null)
        return
    }

    // With the feature off, the result of the direct download alone decides whether the message is
    // saved.
    val needUpdate = if (!mRemoteConfigManager.isFeatureEnable(M800WhiteListFeature.FILE_MANAGEMENT_V3).value) {
        downloadReplyThumbnailFile(fileInfo, fileThumbnail)
    } else {
        val thumbnail = fileInfo.filePreviewUrlListV3
        val hasUrl = thumbnail != null && thumbnail.isNotEmpty()
        val hasHeader = fileInfo.filePreviewHeaders != null
        val expiredDate = fileInfo.filePreviewExpiredAt

        // Preview info missing or expired: fetch fresh info before downloading
        if (!hasUrl || !hasHeader || expiredDate == null || expiredDate <= Date()) {
            retrieveAndDownloadReplyThumbnailFile(message, fileInfo, fileThumbnail, callback)
        } else {
            // The || short-circuits, so retrieval is tried only when the direct download with the
            // stored preview returns false.
            downloadReplyThumbnailFile(fileInfo, fileThumbnail) || retrieveAndDownloadReplyThumbnailFile(message, fileInfo, fileThumbnail, callback)
        }
    }

    mLogger.i(TAG, "downloadReplyThumbnailFile updateMessage message: $message")

    // When needUpdate is false, nothing is saved and the callback is not called here;
    // retrieveAndDownloadReplyThumbnailFile also receives the callback.
    if (needUpdate) {
        mMessageDataManager.updateMessage(message as M800MessageImpl)
        callback(fileInfo, null)
    }
}
