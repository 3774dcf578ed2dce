/*
 * Turns a two-argument download callback into a coroutine result. Any error is logged under the
 * interactor's tag, and the deferred is then completed with whatever file result arrived.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import kotlinx.coroutines.CompletableDeferred

internal class FileDownloadResultCallback(private val deferred: CompletableDeferred<M800FileDownloadResult?>,
                                          private val interactor: LoadMessageInteractor)
    : Function2<M800FileDownloadResult?, Throwable?, Unit> {

    override fun invoke(fileInfo: M800FileDownloadResult?, error: Throwable?) {
        if (error != null) {
            logger.errorException(interactor.TAG, "retrieveFileInfo retrieveFileInfo error", error)
        }
        // The deferred is completed on the error path too, with a possibly null result, so a
        // coroutine awaiting it always resumes.
        deferred.complete(fileInfo)
    }

}
