/*
 * Turns the theme-assets response into a list of M800FileDataImpl, one per Android file entry in
 * order, and passes it or an error to the caller's callback.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.file.filedata.M800FileDataImpl
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.FileListData

class ThemeAssetsDownloadUrlCallback(
    private val impl: M800FileManagerImpl,
    private val callback: (List<M800FileDataImpl>?, Throwable?) -> Unit,
    m800Context: M800Context
) :
    ApiResponseCallback<ApiResponse<FileListData.ThemeAssetDataResult>>(m800Context) {
    override fun onApiResponseResult(
        data: ApiResponse<FileListData.ThemeAssetDataResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            impl.mLogger.errorException(impl.TAG, "getThemeAssetsDownloadURl response error", throwable)
            callback(null, throwable)
        } else {
            data?.result?.androidFiles?.map {
                M800FileDataImpl(it)
            }?.also {
                callback(it, null)
            } ?: run {
                // Reached when data, result or androidFiles is null. An empty androidFiles list is
                // not an error and is passed on as an empty list.
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
            }
        }
    }
}
