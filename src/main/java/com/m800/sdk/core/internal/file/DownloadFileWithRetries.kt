/*
 * Walks the download URLs in order and makes up to three attempts on each, stopping at the first
 * success and otherwise reporting the last error. The per-file flag in mDownloadingFileRetryMap is
 * read before every attempt, so setting it to false stops further tries. The entry is removed
 * before the callback runs in every outcome.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.downloadFileWithRetries(
        downloadUrlList: List<String>,
        impl: M800FileManagerImpl,
        fileId: String,
        headers: Map<String, String>?,
        listener: ProgressListener,
        callback: (error: Throwable?) -> Unit,
        file: File) {
    var throwable: Throwable? = null
    for (downloadUrl in downloadUrlList) {
        var tryTimes = 0
        // Each URL is tried up to 3 times while the download is still wanted
        while (impl.mDownloadingFileRetryMap[fileId]!! && tryTimes++ < 3) {
            // Without custom headers, the CDN existence check runs first; a missing file uses up
            // an attempt, records FILE_DELETED and waits one second.
            if (headers.isNullOrEmpty() && !impl.isCdnFileExists(downloadUrl)) {
                throwable = M800ApiErrorException(M800Error.FILE_DELETED, "downloadFile file deleted error")
                delay(1000L)
                continue
            }

            throwable = impl.download(fileId, file, downloadUrl, headers, listener)
            if (throwable != null) {
                impl.mLogger.e(impl.TAG, "downloadFile download error", throwable)
                delay(1000L)
            } else {
                impl.mDownloadingFileRetryMap.remove(fileId)
                callback(null)
                return
            }
        }
    }
    impl.mDownloadingFileRetryMap.remove(fileId)
    // onFileDeleted fires only if the last recorded error is FILE_DELETED, so a later download
    // error on another URL suppresses it.
    if (headers.isNullOrEmpty() && throwable is M800ApiErrorException) {
        if (throwable.error == M800Error.FILE_DELETED) {
            listener.onFileDeleted()
        }
    }
    callback(throwable)
}
