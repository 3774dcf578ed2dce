package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.internal.file.ProgressListener
import com.m800.sdk.core.util.deferize
import java.io.File

internal const val FEEDBACK_EDITOR_FOLDERNAME = "editor"
internal const val FEEDBACK_EDITOR_FILENAME = "feedback_editor.jpg"
internal const val FEEDBACK_SCREENSHOT_FOLDERNAME = "feedback"
internal const val FEEDBACK_SCREENSHOT_FILENAME = "feedback_screenshot.jpg"
internal const val FLUTTER_CACHE_FOLDER_NAME = "app_flutter"
internal const val KEY_FEEDBACK_RESULT = "feedbackResult"
internal const val KEY_FEEDBACK_ERROR = "feedbackError"
internal const val MAX_IMAGE_SIZE = 5
internal const val GB = "GB"
/**
 * Bytes per gigabyte in binary units, kept as a Double so byte counts divide without truncation.
 */
internal const val GBBYTE = 1024.0 * 1024.0 * 1024.0
internal const val MAX_TEXT_LENGTH = 300
internal const val PREFERENCE_KEY_FEEDBACK_SHAKE_TO_LAUNCH = "pref_key_feedback_shake_to_launch"
internal const val COMPRESS_QUALITY = 90
/**
 * The number of detected shakes needed before the feedback screen opens.
 */
internal const val SHAKE_COUNT_THRESHOLD = 2

private suspend fun M800FileManager.uploadFile(
    fileInfo: M800FileInfo,
    uploadFile: String,
    method: String,
) {
    // Suspends until the upload callback completes the deferred
    deferize<Unit> {
        this@uploadFile.uploadFile(
            fileInfo.fileId,
            File(uploadFile),
            method,
            fileInfo.uploadUrl,
            fileInfo.headers,
            object : ProgressListener {
                // Progress callbacks are ignored, and only the completion lambda decides the
                // result.
                override fun onTransferStarted() {

                }

                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {

                }

                override fun onFileDeleted() {

                }

                override fun onTransferFinished(fileSize: Long) {

                }

                override fun onTransferFailed() {

                }
            }) { throwable ->
            throwable?.also {
                completeExceptionally(it)
            } ?: complete(Unit)
        }
    }.await()

}

private suspend fun M800FileManager.uploadThumbnailFile(
    fileInfo: M800FileInfo,
    uploadFile: String,
    method: String,
) {
    // Same flow as uploadFile, but it targets the thumbnail URL and headers.
    deferize<Unit> {
        this@uploadThumbnailFile.uploadFile(
            fileInfo.fileId,
            File(uploadFile),
            method,
            fileInfo.thumbnailUploadUrl ?: "",
            fileInfo.thumbnailHeaders ?: fileInfo.headers,
            object : ProgressListener {
                override fun onTransferStarted() {

                }

                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {

                }

                override fun onFileDeleted() {

                }

                override fun onTransferFinished(fileSize: Long) {

                }

                override fun onTransferFailed() {

                }
            }) { throwable ->
            throwable?.also {
                completeExceptionally(it)
            } ?: complete(Unit)
        }
    }.await()
}
