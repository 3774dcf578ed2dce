/*
 * Starts one asynchronous download into a ".tmp" file beside the target and lets
 * DownloadFileCallback complete the receiver deferred. Any leftover temp file is deleted first, so
 * a previous partial download is discarded. The headers are sent only when some are given.
 */
package com.m800.sdk.core.internal.file

import java.io.File
import kotlinx.coroutines.CompletableDeferred

internal fun CompletableDeferred<Throwable?>.startDownloadFile(impl: M800FileManagerImpl,
                                                               fileId: String,
                                                               downloadUrl: String,
                                                               headers: Map<String, String>?,
                                                               listener: ProgressListener,
                                                               file: File) {
    val tempFile = File(file.absolutePath + ".tmp")
    if (tempFile.exists()) {
        tempFile.delete()
    }

    // The service is built around the temp file and listener, so the bytes land in the temp file
    // rather than in the target.
    val service = impl.createDownloadService(fileId, tempFile, listener);

    impl.mLogger.i(impl.TAG, "download fileId: $fileId, file: ${file.path}, downloadUrl: $downloadUrl")
    (if (headers.isNullOrEmpty()) {
        service.downloadFile(downloadUrl)
    } else {
        service.downloadFile(downloadUrl, headers)
    }).enqueue(DownloadFileCallback(impl, fileId, downloadUrl, listener, this, tempFile, file))
}
