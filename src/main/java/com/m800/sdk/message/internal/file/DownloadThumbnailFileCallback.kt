/*
 * Turns a download's error-or-null outcome into a Boolean on a CompletableDeferred, so a
 * suspending caller can await whether the thumbnail download worked. On success it first stores
 * the downloaded file's path as the file info's thumbnail, then completes with true.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import kotlinx.coroutines.CompletableDeferred
import java.io.File

internal class DownloadThumbnailFileCallback(
    private val deferred: CompletableDeferred<Boolean>,
    private val fileManager: M800MessageFileManagerImpl,
    private val fileInfo: M800Message.FileInfo,
    private val file: File
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            fileManager.mLogger.errorException(
                fileManager.TAG,
                "downloadThumbnailFile downloadFile error",
                error
            )
            // The error is logged and swallowed, so the awaiting caller only sees false and never
            // the Throwable.
            deferred.complete(false)
        } else {
            (fileInfo as M800FileInfoImpl).thumbnail = file.path
            deferred.complete(true)
        }
    }

}
