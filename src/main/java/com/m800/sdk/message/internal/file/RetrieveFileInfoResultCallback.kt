/*
 * Completes a deferred with the download-info result. On failure it also logs the error and writes
 * it into a Ref holder shared with the caller, so the caller can tell a failed lookup from a
 * lookup that just returned null.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.file.M800FileDownloadResult
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class RetrieveFileInfoResultCallback(
    private val deferred: CompletableDeferred<M800FileDownloadResult?>,
    private val fileManager: M800MessageFileManagerImpl,
    private val error: Ref.ObjectRef<Throwable>
) : (M800FileDownloadResult?, Throwable?) -> Unit {
    override fun invoke(result: M800FileDownloadResult?, error: Throwable?) {
        if (error != null) {
            fileManager.mLogger.errorException(
                fileManager.TAG,
                "retrieveFileInfo retrieveFileDownloadInfo error",
                error
            )
            // The this qualifier picks the Ref field, because the parameter of the same name would
            // otherwise hide it.
            this.error.element = error
        }
        // The deferred is completed on both paths, so an await on it returns whether or not the
        // lookup failed.
        deferred.complete(result)
    }
}
