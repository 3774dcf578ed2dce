/*
 * Wraps an M800FileDownloadResult, passing its error code and method through unchanged and
 * converting its file info into a LiveConnectFileDownloadInfo.
 */
package com.m800.liveconnect.mobile.sdk.core.file

import com.m800.sdk.core.file.M800FileDownloadResult

class LiveConnectFileDownloadResult(private val downloadResult: M800FileDownloadResult) {

    fun getErrorCode(): Int? = downloadResult.errorCode

    fun getFileInfo(): LiveConnectFileDownloadInfo? {

        val fileInfo = downloadResult.fileInfo

        // Each call builds a fresh copy of the six fields, and absent file info gives null.
        return if (fileInfo != null) {
            LiveConnectFileDownloadInfo(
                fileInfo.fileId,
                fileInfo.download,
                fileInfo.fileUrls,
                fileInfo.headers,
                fileInfo.thumbnailDownloadUrl,
                fileInfo.thumbnailHeaders
            )
        } else null
    }

    fun getMethod(): String? = downloadResult.method
}
