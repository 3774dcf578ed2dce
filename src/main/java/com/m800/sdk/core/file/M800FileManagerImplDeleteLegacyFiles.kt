/*
 * Asks the file service to delete legacy files, sending no ids, and reports through the callback:
 * true on a response without error, false with the error on failure, and null with an INVALID_DATA
 * error when getFileService() gives no service.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

internal suspend fun M800FileManagerImpl.deleteLegacyFilesInternal(callback: (Boolean?, Throwable?) -> Unit) {
    mLogger.i(TAG, "deleteLegacyFiles")

    getFileService()?.let { fileService ->
        (m800Core as M800InternalCore).m800Context.let { context ->
            fileService.deleteLegacyFiles().enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(context) {

                override fun onApiResponseResult(
                    data: ApiResponse<Unit>?,
                    throwable: Throwable?
                ) {

                    throwable?.let {
                        mLogger.errorException(TAG, "deleteLegacyFiles response error", throwable)
                        callback(false, it)
                        return
                    }

                    // The returned data is not read; success means only that no error came back.
                    callback(true, null)
                }

            })
        }
    } ?: kotlin.run {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
