/*
 * Turns a file download-info API response into an M800FileDownloadResult for the caller's
 * callback. Each listed file becomes an M800FileDownloadInfo with resource URLs keyed by
 * M800FileResourceType and is logged. Failures still deliver a result object, never null.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.FileData

import java.util.UUID

class RetrieveFileDownloadInfoCallback(
    private val impl: M800FileManagerImpl,
    private val callback: (M800FileDownloadResult?, Throwable?) -> Unit,
    m800Context: M800Context
) :
    ApiResponseCallback<ApiResponse<FileData.RetrieveFileDownloadInfoResult>>(m800Context) {
    override fun onApiResponseResult(
        data: ApiResponse<FileData.RetrieveFileDownloadInfoResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            impl.mLogger.errorException(impl.TAG, "retrieveFileDownloadInfo response error", throwable)
            // A failed call, like a missing result below, still yields a result with empty method
            // and list. The code is kept only when the throwable is an M800ApiErrorException.
            callback(M800FileDownloadResult("", emptyList(), (throwable as? M800ApiErrorException)?.code), throwable)
            return
        }
        data?.result?.let { result ->
            val m800FileInfoList = result.fileList?.map {
                // Type names must match an M800FileResourceType constant or valueOf throws. A
                // repeated type keeps its last URL, and no fileUrls leaves the map null.
                val resourceUrlMap = it.fileUrls?.map { resourceInfo ->
                    return@map M800FileResourceType.valueOf(resourceInfo.resourceType!!) to resourceInfo.url!!
                }?.toMap()
                // Generate an id when the response carries none
                if (it.fileId.isNullOrEmpty()) {
                    // Writes the new id back onto the response entry, so the fileId!! below cannot
                    // fail.
                    it.fileId = UUID.randomUUID().toString()
                }
                val fileMetaInfo = M800FileDownloadInfo(
                    fileId = it.fileId!!,
                    downloadUrl = it.downloadUrl,
                    fileUrls = resourceUrlMap,
                    headers = it.headers,
                    downloadUrlExpireAt = it.downloadUrlExpireAt,
                    thumbnailDownloadUrl = it.thumbnailDownloadUrl,
                    thumbnailHeaders = it.thumbnailHeaders,
                    thumbnailDownloadUrlExpireAt = it.thumbnailDownloadUrlExpireAt
                )
                impl.mLogger.i(impl.TAG, "retrieveFileDownloadInfo M800FileInfo: $fileMetaInfo")
                fileMetaInfo
            }
            callback(M800FileDownloadResult(result.method!!, m800FileInfoList!!, data.code), null)
        } ?: run {
            callback(M800FileDownloadResult("", emptyList(), data?.code), null)
        }
    }
}
