/*
 * Turns the result of a file-list API call into the public list type and hands it to the caller's
 * callback, logging failures through the file manager's logger and tag. Each response leads to
 * exactly one callback call: the original throwable on failure, a wrapped M800FileListDataImpl on
 * success, or an INVALID_DATA error.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.file.filedata.M800FileListData
import com.m800.sdk.core.file.filedata.M800FileListDataImpl
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.FileListData

internal class GetFilesCallback(context: M800Context,
                       private val callback: (M800FileListData?, Throwable?) -> Unit,
                       private val manager: M800FileManagerImpl) :
        ApiResponseCallback<ApiResponse<FileListData.FileListDataResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<FileListData.FileListDataResult>?, throwable: Throwable?) {
        if (throwable != null) {
            manager.mLogger.errorException(manager.TAG, "getFiles response error", throwable)
            callback(null, throwable)
        } else {
            val fileListDataResult = data?.result
            // A response with no body or no result counts as invalid data, not as an empty
            // success.
            if (fileListDataResult != null) {
                callback(M800FileListDataImpl(fileListDataResult), null)
            } else {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
            }
        }
    }
}
