/*
 * Wraps an M800FileDownloadResult, exposing its method and error code and remapping its file info
 * list into LiveConnectFileDownloadInfo.
 */
package com.m800.sdk.core.file

data class LiveConnectFileDownloadResult(
    private val downloadResult: M800FileDownloadResult
) {
    val method: String?
        get() = downloadResult.method

    val errorCode: Int?
        get() = downloadResult.errorCode

    /**
     * Rebuilt on every access, so each read yields a new list.
     */
    val fileInfo: List<LiveConnectFileDownloadInfo>
        get() = downloadResult.fileInfoList.map {
            LiveConnectFileDownloadInfo(
                it.fileId,
                it.downloadUrl,
                it.fileUrls,
                it.headers,
                it.thumbnailDownloadUrl,
                it.thumbnailHeaders
            )
        }
}
