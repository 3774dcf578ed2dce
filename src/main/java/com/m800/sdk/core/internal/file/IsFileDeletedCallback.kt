/*
 * Adapts a download-info callback into a coroutine result: each invocation completes the deferred
 * with the manager's isFileDeleted verdict for the stored file id.
 */
package com.m800.sdk.core.internal.file

import kotlinx.coroutines.CompletableDeferred

internal class IsFileDeletedCallback(private val deferred: CompletableDeferred<Boolean>,
                                     private val manager: M800FileManagerImpl,
                                     private val fileId: String)
    : (M800FileDownloadResult?, Throwable?) -> Unit {

    override fun invoke(result: M800FileDownloadResult?, throwable: Throwable?) {
        if (throwable != null) {
            manager.mLogger.errorException(manager.TAG, "isFileDeleted retrieveFileDownloadInfo error", throwable)
        }
        // This runs after an error too, so a coroutine awaiting the deferred still resumes.
        deferred.complete(manager.isFileDeleted(result, fileId))
    }
}
