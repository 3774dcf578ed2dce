/*
 * Turns the service upload-info response into an M800FileUploadInfo, with the method and one
 * M800FileInfo per file, for the caller's callback. Unlike RetrieveFileUploadInfoCallback, a file
 * with a null or empty id gets a random UUID instead of failing, so ids in the result may not come
 * from the server. Call errors are logged and forwarded, and a missing result becomes an
 * IllegalStateException.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.FileData
import java.util.UUID

internal class RetrieveServiceFileUploadInfoCallback(context: M800Context,
                                            private val manager: M800FileManagerImpl,
                                            private val callback: (M800FileUploadInfo?, Throwable?) -> Unit) :
        ApiResponseCallback<ApiResponse<FileData.RetrieveFileUploadInfoResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<FileData.RetrieveFileUploadInfoResult>?, throwable: Throwable?) {
        if (throwable != null) {
            manager.mLogger.errorException(manager.TAG, "retrieveServiceFileUploadInfo response error", throwable)
            callback(null, throwable)
        } else {
            val fileListDataResult = data?.result
            // When the result is null, the callback is invoked with an error.
            if (fileListDataResult != null) {
                // Resource types become map keys in response order, and a duplicate type keeps
                // only its last URL. An unknown type name or a null url throws.
                val fileDownloadInfoList = fileListDataResult.fileList?.map { result: FileData.FileResult ->
                    val uploadUrlMap: LinkedHashMap<M800FileResourceType, String>? = result.fileUrls?.associateByTo(linkedMapOf(),
                            { urlData -> M800FileResourceType.valueOf(urlData.resourceType!!) },
                            { urlData -> urlData.url!! })
                    // Files without an id get a random one
                    if (result.fileId.isNullOrEmpty()) result.fileId = UUID.randomUUID().toString()
                    // The id is filled in just above. Apart from it, uploadUrl, the URL map and
                    // headers must be non-null, or construction throws.
                    val fileUploadInfo = M800FileInfo(
                            result.fileId!!,
                            result.uploadUrl!!,
                            result.thumbnailUploadUrl,
                            uploadUrlMap!!,
                            result.headers!!,
                            result.thumbnailHeaders)

                    manager.mLogger.i(manager.TAG, "retrieveServiceFileUploadInfo M800FileInfo: $fileUploadInfo")
                    fileUploadInfo
                }
                callback(M800FileUploadInfo(fileListDataResult.method!!, fileDownloadInfoList!!), null)
            } else {
                callback(null, IllegalStateException("retrieveServiceFileUploadInfo response has no result"))
            }
        }
    }
}
