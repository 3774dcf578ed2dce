/*
 * Fetches one page of the file list from the file service with optional filters and paging ids,
 * and hands the caller either a wrapped result or an error. Categories are flattened to one
 * comma-separated string before the call; every other filter goes to getFiles as given, nulls
 * included. The callback always gets exactly one non-null argument.
 */
package com.m800.sdk.core.file

import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.file.filedata.M800FileListDataImpl
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.FileListData

internal suspend fun M800FileManagerImpl.getFilesInternal(
    category: Set<M800FileCategory>?,
    limit: Int?,
    prevId: String?,
    nextId: String?,
    roomId: String?,
    deleted: Boolean?,
    callback: (M800FileListData?, Throwable?) -> Unit
) {
    mLogger.i(
        TAG,
        "getFiles category: $category, limit: $limit, prevId: $prevId, nextId: $nextId, roomId: $roomId, deleted: $deleted"
    )

    // A null set stays null; a set whose categories have category strings a and b becomes "a,b",
    // in the set's iteration order.
    val categories = category?.joinToString(",") {
        it.category
    }

    getFileService()?.let { fileService ->

        (m800Core as M800InternalCore).m800Context.let { context ->

            fileService.getFiles(
                categories,
                limit,
                prevId,
                nextId,
                roomId,
                deleted
            ).enqueue(object :
                ApiResponseCallback<ApiResponse<FileListData.FileListDataResult>>(context) {

                override fun onApiResponseResult(
                    data: ApiResponse<FileListData.FileListDataResult>?,
                    throwable: Throwable?
                ) {
                    throwable?.let {
                        mLogger.errorException(TAG, "getFiles response error", throwable)
                        callback(null, it)
                        return
                    }

                    // The result is wrapped in M800FileListDataImpl only when both the response
                    // and its result are present.
                    data?.result?.let {
                        callback(M800FileListDataImpl(it), null)
                        return
                    }

                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
                }
            })
        }
    } ?: kotlin.run {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
}
