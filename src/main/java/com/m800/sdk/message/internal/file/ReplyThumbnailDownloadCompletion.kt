package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.ReplyInfoImpl
import java.io.File
import kotlinx.coroutines.CompletableDeferred

private class ReplyThumbnailDownloadCompletion(private val deferred: CompletableDeferred<Boolean>, private val impl: M800MessageFileManagerImpl, private val replyInfo: M800Message.ReplyInfo, private val file: File) : (Throwable?) -> Unit {

     /**
      * Sets the thumbnail path only on success; the deferred result tells the caller whether the
      * message needs saving.
      */
     override fun invoke(error: Throwable?) {
        if (error != null) {
            impl.mLogger.errorException(impl.TAG, "downloadReplyThumbnailFile downloadFile error", error)
            deferred.complete(false)
        } else {
            (replyInfo as ReplyInfoImpl).fileThumbnail = file.path
            deferred.complete(true)
        }
    }
}
