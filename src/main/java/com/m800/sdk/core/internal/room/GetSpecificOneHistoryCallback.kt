/*
 * Converts a single-history API response into one M800History built by the room. Errors pass
 * through unchanged; a missing response or result, and a result the room cannot convert, each
 * become INVALID_DATA, the last one naming the item. In each case the callback is called exactly
 * once.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.room.history.M800History

internal class GetSpecificOneHistoryCallback(
    private val callback: (M800History?, Throwable?) -> Unit,
    private val room: M800RoomImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<HistoryData.HistoryBaseResult?>>(context) {

    override fun onApiResponseResult(
        data: ApiResponse<HistoryData.HistoryBaseResult?>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            // On error the callback is invoked once and execution stops here.
            callback(null, throwable)
            return
        }

        val messageItem = data?.result
        // A null response and a response whose result is null both end here, since the result type
        // itself is nullable.
        if (data == null || messageItem == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
            return
        }
        val history = room.genM800History(messageItem)
        if (history != null) {
            // The throwable is passed through; it is always null at this point.
            callback(history, throwable)
        } else {
            callback(
                null,
                M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "Not supported type in history $messageItem"
                )
            )
        }
    }
}
