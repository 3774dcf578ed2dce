/*
 * Turns a callback-style file-info result into a CompletableDeferred, so that a coroutine can
 * await the download's outcome.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred

private class DownloadFileInfoCallback(
   private val deferred: CompletableDeferred<M800Message.FileInfo?>
): ((M800Message.FileInfo?, Throwable?) -> Unit) {

    override fun invoke(fileInfo: M800Message.FileInfo?, throwable: Throwable?) {
        // An error takes precedence: await() rethrows it even if file info also arrived.
        if (throwable != null) {
            deferred.completeExceptionally(throwable)
        } else {
            deferred.complete(fileInfo)
        }
    }
}
