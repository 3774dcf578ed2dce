/*
 * Converts a pinned-messages API response into M800History objects, building each from the item's
 * message field through the room. An error is passed straight on, a missing result becomes
 * INVALID_DATA, and a single message that cannot be converted fails the whole call.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.RoomData
import com.m800.sdk.core.internal.room.history.M800History

internal class GetPinnedMessagesCallback(
    private val callback: (List<M800History>?, Throwable?) -> Unit,
    private val room: M800RoomImpl,
    context: M800Context?
) : ApiResponseCallback<ApiResponse<List<RoomData.PinMessageResult>>>(context) {
    override fun onApiResponseResult(
        data: ApiResponse<List<RoomData.PinMessageResult>>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            // On error, report the throwable once and stop.
            callback(null, throwable)
            return
        }
        data?.result?.let { list ->
            val historyList =
                list.map { item ->
                    val history = room.genM800History(item.message)
                    // This return exits onApiResponseResult, not just the map lambda, so the
                    // partly built list is dropped and the callback runs only once.
                    if (history == null) {
                        callback(
                            null,
                            M800ApiErrorException(
                                M800Error.INVALID_DATA,
                                "Not supported type in history ${item.message}"
                            )
                        )
                        return
                    }
                    history
                }
            // throwable is always null here, so a complete list is reported without an error; an
            // empty result list gives an empty list.
            callback(historyList, throwable)
        }
            ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA))

    }
}
