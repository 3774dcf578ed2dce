/*
 * Turns the upload-info API response into an M800FileUploadInfo that holds the method and one
 * M800FileInfo per file, then passes it to the caller's callback. Errors from the call are logged
 * and forwarded as they are. A response without a result becomes an IllegalStateException. Each
 * entry needs its id, upload URL, URL list and headers; if any is missing, mapping throws.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.FileData

internal class RetrieveFileUploadInfoCallback(context: M800Context,
                                     private val manager: M800FileManagerImpl,
                                     private val callback: (M800FileUploadInfo?, Throwable?) -> Unit) :
        ApiResponseCallback<ApiResponse<FileData.RetrieveFileUploadInfoResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<FileData.RetrieveFileUploadInfoResult>?, throwable: Throwable?) {
        if (throwable != null) {
            manager.mLogger.errorException(manager.TAG, "retrieveFileUploadInfo response error", throwable)
            callback(null, throwable)
        } else {
            val fileListDataResult = data?.result
            // When the result is null, the callback receives an error.
            if (fileListDataResult != null) {
                // associateByTo fills the LinkedHashMap in response order, so keys keep that
                // order. If two URLs share a resource type, the later one overwrites the earlier.
                val fileDownloadInfoList = fileListDataResult.fileList?.map { result: FileData.FileResult ->
                    val uploadUrlMap: LinkedHashMap<M800FileResourceType, String>? = result.fileUrls?.associateByTo(linkedMapOf(),
                            { urlData -> M800FileResourceType.valueOf(urlData.resourceType!!) },
                            { urlData -> urlData.url!! })
                    val fileUploadInfo = M800FileInfo(
                            result.fileId!!,
                            result.uploadUrl!!,
                            result.thumbnailUploadUrl,
                            uploadUrlMap!!,
                            result.headers!!,
                            result.thumbnailHeaders)

                    manager.mLogger.i(manager.TAG, "retrieveFileUploadInfo M800FileInfo: $fileUploadInfo")
                    fileUploadInfo
                }
                // method and the file list must be non-null, or this throws before the callback is
                // reached.
                callback(M800FileUploadInfo(fileListDataResult.method!!, fileDownloadInfoList!!), null)
            } else {
                callback(null, IllegalStateException("retrieveFileUploadInfo response has no result"))
            }
        }
    }
}
