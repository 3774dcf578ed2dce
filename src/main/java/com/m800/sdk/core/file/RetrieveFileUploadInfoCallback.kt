/*
 * Turns a file upload-info API response into an M800FileUploadInfo for the caller's callback,
 * building one logged M800FileInfo per listed file with resource URLs keyed by
 * M800FileResourceType.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.FileData

/**
 * Maps the upload-info response to M800FileUploadInfo. On a null response or null result the
 * callback receives an error.
 */
class RetrieveFileUploadInfoCallback(
    private val impl: M800FileManagerImpl,
    private val callback: (M800FileUploadInfo?, Throwable?) -> Unit,
    m800Context: M800Context
) :
    ApiResponseCallback<ApiResponse<FileData.RetrieveFileUploadInfoResult>>(m800Context) {
    override fun onApiResponseResult(
        data: ApiResponse<FileData.RetrieveFileUploadInfoResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            impl.mLogger.errorException(impl.TAG, "retrieveFileUploadInfo response error", throwable)
            // Unlike the download path, a failed call passes no result object, only the throwable.
            callback(null, throwable)
            return
        }

        data?.result?.let { result->
            val m800FileInfoList = result.fileList?.map {
                // Here fileUrls is required: the trailing !! throws if it is absent, as do fileId,
                // uploadUrl and headers below. Unknown type names make valueOf throw, and a
                // repeated type keeps its last URL.
                val resourceUrlMap = it.fileUrls?.map { resourceInfo ->
                        M800FileResourceType.valueOf(resourceInfo.resourceType!!) to resourceInfo.url!!
                }?.toMap()!!
                val fileMetaInfo = M800FileInfo(
                    fileId = it.fileId!!,
                    uploadUrl = it.uploadUrl!!,
                    thumbnailUploadUrl = it.thumbnailUploadUrl,
                    fileUrls = resourceUrlMap,
                    headers = it.headers!!,
                    thumbnailHeaders = it.thumbnailHeaders
                )
                impl.mLogger.i(impl.TAG, "retrieveFileUploadInfo M800FileInfo: $fileMetaInfo")
                fileMetaInfo
            }
            // Method and fileList must be present, and an empty fileList yields an info with an
            // empty list.
            callback(M800FileUploadInfo(result.method!!, m800FileInfoList!!), null)
        } ?: callback(null, IllegalStateException("retrieveFileUploadInfo empty result"))
    }
}
