/*
 * Turns the theme-asset API response into a list of file data objects for the caller's callback,
 * using only the Android file entries of the result. A transport or API error is logged with the
 * manager's tag and passed through unchanged. Otherwise the caller gets either the mapped list or
 * an INVALID_DATA error.
 */
package com.m800.sdk.core.internal.file

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.file.filedata.M800FileData
import com.m800.sdk.core.file.filedata.M800FileDataImpl
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.FileListData

internal class GetThemeAssetsCallback(context: M800Context,
                             private val callback: (List<M800FileData>?, Throwable?) -> Unit,
                             private val manager: M800FileManagerImpl) :
        ApiResponseCallback<ApiResponse<FileListData.ThemeAssetDataResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<FileListData.ThemeAssetDataResult>?, throwable: Throwable?) {
        val androidFiles = data?.result?.androidFiles
        when {
            throwable != null -> {
                manager.mLogger.errorException(manager.TAG, "getThemeAssetsDownloadURl response error", throwable)
                callback(null, throwable)
            }
            // An empty androidFiles list still counts as success and reaches the callback as an
            // empty list. Only a missing list, including a null response or result, gives
            // INVALID_DATA.
            androidFiles != null -> {
                val files = androidFiles.map { result -> M800FileDataImpl(result) }
                callback(files, null)
            }
            else -> callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
        }
    }
}
