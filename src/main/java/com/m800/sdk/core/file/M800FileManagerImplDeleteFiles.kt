/*
 * Asks the file service to delete a list of files by id and reports through a three-state
 * callback: true when the request returns without error, false with the error when it fails, and
 * null with an INVALID_DATA error when getFileService() gives no service.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray

internal suspend fun M800FileManagerImpl.deleteFilesInternal(
    fileIdList: List<String>,
    callback: (Boolean?, Throwable?) -> Unit
) {
    mLogger.i(TAG, "deleteFiles fileIdList: $fileIdList")

    // The ids are sent as a JSON array body, so ids a and b become ["a","b"].
    getFileService()?.let { fileService ->

        val body: RequestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            JSONArray(fileIdList).toString()
        )

        (m800Core as M800InternalCore).m800Context.let { context ->

            fileService.deleteFiles(body).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(context) {

                override fun onApiResponseResult(
                    data: ApiResponse<Unit>?,
                    throwable: Throwable?
                ) {
                    throwable?.let {
                        mLogger.errorException(TAG, "deleteFiles response error", throwable)
                        callback(false, it)
                        return
                    }

                    // The response data is never read; success means only that no error came back.
                    callback(true, null)
                }
            })
        }
    } ?: kotlin.run {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
