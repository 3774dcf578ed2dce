/*
 * Turns the download-info API response into an M800FileDownloadResult of per-file download details
 * and delivers it to the caller's callback, logging each built entry. On every path that returns
 * normally the callback gets a non-null result. On error, the result is empty and carries the API
 * error code when the throwable is an M800ApiErrorException.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.FileData
import java.util.UUID

internal class RetrieveFileDownloadInfoCallback(context: M800Context,
                                       private val manager: M800FileManagerImpl,
                                       private val callback: (M800FileDownloadResult, Throwable?) -> Unit) :
        ApiResponseCallback<ApiResponse<FileData.RetrieveFileDownloadInfoResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<FileData.RetrieveFileDownloadInfoResult>?, throwable: Throwable?) {
        if (throwable != null) {
            manager.mLogger.errorException(manager.TAG, "retrieveFileDownloadInfo response error", throwable)
            callback(M800FileDownloadResult("", emptyList(), (throwable as? M800ApiErrorException)?.code), throwable)
        } else {
            val fileListDataResult = data?.result
            if (data != null && fileListDataResult != null) {
                // For each URL entry, the urls list is used when present; otherwise url is wrapped
                // in a one-element list and must be non-null. resourceType must name an
                // M800FileResourceType constant exactly, or valueOf throws.
                val fileDownloadInfoList = fileListDataResult.fileList?.map { result: FileData.FileDownloadResult ->
                    val downloadUrlInfoList: List<M800FileDownloadUrlInfo>? = result.fileUrls?.map { urlData ->
                        val urlList: List<String> = urlData.urls ?: listOf(urlData.url!!)
                        val type: M800FileResourceType = M800FileResourceType.valueOf(urlData.resourceType!!)
                        val deleted = urlData.deleted
                        M800FileDownloadUrlInfo(urlList, type, deleted)
                    }
                    // Files without an id get a random one
                    if (result.fileId.isNullOrEmpty()) result.fileId = UUID.randomUUID().toString()
                    // The id relies on the assignment above, which replaced a null or empty id
                    // with a random UUID.
                    val fileDownloadInfo = M800FileDownloadInfo(
                            result.fileId!!,
                            result.downloadUrl,
                            downloadUrlInfoList,
                            result.headers,
                            result.downloadUrlExpireAt,
                            result.thumbnailDownloadUrl,
                            result.thumbnailHeaders,
                            result.thumbnailDownloadUrlExpireAt)

                    manager.mLogger.i(manager.TAG, "retrieveFileDownloadInfo M800FileInfo: $fileDownloadInfo")
                    fileDownloadInfo
                }
                // method and fileList must both be present; a null in either throws before the
                // callback runs. The code comes from the response itself.
                val fileDownloadResult =
                        M800FileDownloadResult(fileListDataResult.method!!,
                                fileDownloadInfoList!!,
                                data.code)
                callback(fileDownloadResult, null)
            } else {
                // A missing response or result gives an empty result with a null throwable, so
                // callers must check the contents rather than the error argument.
                callback(M800FileDownloadResult("", emptyList(), data?.code), null)
            }
        }
    }
}
