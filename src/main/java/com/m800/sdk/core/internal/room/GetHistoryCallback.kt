/*
 * Converts a history-list API response into M800History objects for the getHistory caller. Two
 * specific server error codes become message-overflow errors and processing continues, so the
 * caller can receive a list together with that error; any other throwable is passed straight
 * through. Each result item is converted by the room, and one unsupported item fails the whole
 * call.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.room.history.M800History

class GetHistoryCallback(
    private val callback: (List<M800History>?, Throwable?) -> Unit,
    private val room: M800RoomImpl,
    context: M800Context
) : ApiResponseCallback<ApiResponse<List<HistoryData.HistoryBaseResult>>>(context) {
    override fun onApiResponseResult(
        data: ApiResponse<List<HistoryData.HistoryBaseResult>>?,
        throwable: Throwable?
    ) {
        var error: M800ApiErrorException? = null
        if (throwable != null) {
            val errorCode = (throwable as? M800ApiErrorException)?.code
            // Only these two codes carry on: 7800111 maps to MESSAGE_OVERFLOW_PLAN and 7800112 to
            // MESSAGE_OVERFLOW_RETAINED, each keeping the original message, code and cid.
            if (errorCode == 7800111) {
                error = M800ApiErrorException(
                    M800Error.MESSAGE_OVERFLOW_PLAN,
                    (throwable as M800ApiErrorException).appendMessage,
                    throwable.code,
                    throwable.cid
                )
            } else if (errorCode == 7800112) {
                error = M800ApiErrorException(
                    M800Error.MESSAGE_OVERFLOW_RETAINED,
                    (throwable as M800ApiErrorException).appendMessage,
                    throwable.code,
                    throwable.cid
                )
            } else {
                callback(null, throwable)
                return
            }
        }

        // If the result is null, the callback gets a null list along with any overflow error
        // built above.
        data?.result?.let { list ->
            val historyList = list.map { item ->
                val history = room.genM800History(item)

                // Because map is inline, this return leaves onApiResponseResult itself, so the
                // caller gets only this error and no partial list.
                if (history == null) {
                    callback(null,
                        M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "Not supported type in history $item"
                        )
                    )
                    return
                }
                history
            }
            callback(historyList, error)
        } ?: callback(null, error)
    }
}
