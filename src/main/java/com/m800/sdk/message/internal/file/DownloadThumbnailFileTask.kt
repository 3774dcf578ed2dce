/*
 * Finds a thumbnail for one file of a message and reports it through the callback. It tries these
 * in order: look up the file info by id, reuse a thumbnail path already set, reuse a thumbnail
 * file already on disk, then download. The FILE_MANAGEMENT_V3 remote flag picks the download
 * route: direct when the flag is off, otherwise first fetching fresh download info when the
 * preview data is missing or expired. Whenever a new thumbnail path is set, the message is saved
 * with updateFullMessage before the callback runs.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800MessageImpl
import java.io.File
import java.util.Date

internal class DownloadThumbnailFileTask(
    private val message: M800Message,
    private val fileId: String,
    private val fileManager: M800MessageFileManagerImpl,
    private val callback: (M800Message.FileInfo?, Throwable?) -> Unit
) {
    /**
     * The callback here fires at most once, and at the end only when needSave is true;
     * retrieveAndDownloadThumbnailFile also receives the callback.
     */
    suspend operator fun invoke() {
        val fileInfo = message.fileInfoList?.firstOrNull { it.fileID == fileId }
        if (fileInfo == null) {
            callback(
                null,
                M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "message not contain the file info"
                )
            )
            return
        }
        // An existing thumbnail path is returned as it is, without checking that the file exists
        // or saving the message.
        if (!fileInfo.thumbnail.isNullOrEmpty()) {
            fileManager.mLogger.i(
                fileManager.TAG,
                "downloadThumbnailFile fileInfo contain the thumbnail"
            )
            callback(fileInfo, null)
            return
        }
        // The path depends only on the IMAGE download directory and the file id, so a later call
        // for the same file finds this file. The !! cannot fail, because the match above compared
        // fileID with the non-null fileId.
        val file = File(
            fileManager.getDownloadedDirectory(M800Message.FileInfo.FileType.IMAGE),
            fileManager.getThumbnailFileName(fileInfo.fileID!!)
        )
        if (file.exists()) {
            fileManager.mLogger.i(
                fileManager.TAG,
                "downloadThumbnailFile contain the file"
            )
            (fileInfo as M800FileInfoImpl).thumbnail = file.path
            // The thumbnail path changed only in memory, so the message is saved before the caller
            // is told.
            fileManager.mMessageDataManager.updateFullMessage(message as M800MessageImpl)
            callback(fileInfo, null)
            return
        }

        // A null flag value is not equal to false, so an unknown flag state takes the V3 route.
        val needSave = if (fileManager.mRemoteConfigManager.isFeatureEnable(
                M800WhiteListFeature.FILE_MANAGEMENT_V3
            ).value == false
        ) {
            fileManager.downloadThumbnailFile(fileInfo, file)
        } else {
            // Without a usable, unexpired preview URL the download info has to be fetched again
            if (fileInfo.previewUrlListV3.isNullOrEmpty()
                || fileInfo.previewHeaders == null
                || fileInfo.previewExpiredAt.let { it == null || it <= Date() }
            ) {
                fileManager.retrieveAndDownloadThumbnailFile(message, fileInfo, file, callback)
            } else {
                // With ||, fresh download info is fetched only if the direct download with the
                // current preview data returns false.
                fileManager.downloadThumbnailFile(fileInfo, file) || fileManager.retrieveAndDownloadThumbnailFile(
                    message, fileInfo, file, callback
                )
            }
        }

        fileManager.mLogger.i(
            fileManager.TAG,
            "downloadThumbnailFile updateFullMessage message: " + message
        )
        if (needSave) {
            fileManager.mMessageDataManager.updateFullMessage(message as M800MessageImpl)
            callback(fileInfo, null)
        }
    }
}
