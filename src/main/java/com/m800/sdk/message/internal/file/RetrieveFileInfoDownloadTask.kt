package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.M800Message
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

/**
 * Asks for download info for a single file; the deferred and error reference are filled in by the
 * result callback.
 */
internal class RetrieveFileInfoDownloadTask(
    private val fileManager: M800MessageFileManagerImpl,
    private val fileInfo: M800Message.FileInfo,
    private val error: Ref.ObjectRef<Throwable>
) {
    operator fun invoke(deferred: CompletableDeferred<M800FileDownloadResult?>) {
        fileManager.mFileManager.retrieveFileDownloadInfo(
            listOf(fileInfo.fileID),
            RetrieveFileInfoResultCallback(deferred, fileManager, error)
        )
    }
}
