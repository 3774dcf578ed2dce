/*
 * Runs one file download as a Runnable: with no request headers it first asks the file manager
 * whether the CDN copy still exists and, if not, fails early with FILE_DELETED; otherwise it hands
 * off to the manager's download. Each ending removes fileId from the manager's downloading set
 * before calling callback with null on success or the error.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import java.io.File

internal class DownloadFileTask(
    private val fileManager: M800FileManagerImpl,
    private val fileId: String,
    private val file: File,
    private val downloadUrl: String,
    private val headers: Map<String?, String?>?,
    private val listener: ProgressListener,
    private val callback: (Throwable?) -> Unit
) : Runnable {
    override fun run() {
        fileManager.mLogger.i(
            fileManager.TAG,
            "downloadFile fileId: $fileId, file: ${file.path}, downloadUrl: $downloadUrl"
        )

        // Without headers, check whether the CDN file still exists.
        headers.let {
            // Null and empty header maps are treated alike.
            if (it == null || it.isEmpty()) {
                if (!fileManager.isCdnFileExistsInternal(downloadUrl)) {
                    fileManager.mDownloadingFileIds.remove(fileId)
                    listener.onFileDeleted()
                    callback(M800ApiErrorException(M800Error.FILE_DELETED, "downloadFile file deleted error"))
                    return
                }
            }
        }

        fileManager.download(fileId, file, downloadUrl, headers, listener) { throwable ->
            fileManager.mDownloadingFileIds.remove(fileId)
            throwable?.let {
                fileManager.mLogger.e(fileManager.TAG, "downloadFile retry", throwable)
                callback(throwable)
                return@download
            }
            callback(null)
        }
    }

}
