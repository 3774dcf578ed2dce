/*
 * Completion callback for one file download that reports the result twice: to the optional caller
 * callback and to a CompletableDeferred, which completes with true on success and false on error,
 * so a suspending caller can await the outcome.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import java.io.File
import kotlinx.coroutines.CompletableDeferred

internal class DownloadFileCompletionHandler(private val deferred: CompletableDeferred<Boolean>, private val impl: M800MessageFileManagerImpl, private val callback: ((file: M800Message.FileInfo?, error: Throwable?) -> Unit)?, private val info: M800Message.FileInfo, private val file: File) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        if (error != null) {
            impl.mLogger.errorException(impl.TAG, "downloadFile downloadFile error", error)
            callback?.invoke(info, error)
            deferred.complete(false)
        } else {
            // Assumes info is an M800FileInfoImpl; the local path is stored on it before
            // setDuration reads that path and before the callback receives it.
            val fileInfo = info as M800FileInfoImpl

            fileInfo.path = file.path
            impl.setDuration(fileInfo, file.path)
            callback?.invoke(fileInfo, null)

            deferred.complete(true)
        }
    }
}
