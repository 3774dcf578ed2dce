/*
 * Completes a CompletableDeferred with the result of a reply-thumbnail retrieve-and-download, so a
 * coroutine can await it. An error is only logged, and the result is passed on unchanged, even
 * when it is null.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.file.M800FileDownloadResult
import kotlinx.coroutines.CompletableDeferred

internal class RetrieveAndDownloadReplyThumbnailFileResultCallback(
    private val deferred: CompletableDeferred<M800FileDownloadResult?>,
    private val fileManager: M800MessageFileManagerImpl
) : (M800FileDownloadResult?, Throwable?) -> Unit {
    override fun invoke(result: M800FileDownloadResult?, error: Throwable?) {
        if (error != null) {
            fileManager.mLogger.errorException(
                fileManager.TAG,
                "retrieveAndDownloadReplyThumbnailFile retrieveFileDownloadInfo error",
                error
            )
        }
        deferred.complete(result)
    }
}
