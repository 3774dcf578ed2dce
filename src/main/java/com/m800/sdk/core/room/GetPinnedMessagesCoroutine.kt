/*
 * Loads a room's pinned messages from the room service and wraps each pinned message in the
 * M800History type matching its result class. execute logs the room id, looks up the service and
 * enqueues the request; PinnedMessagesResponseCallback then reports either the full list or a
 * single error. A missing service, a null response or result, and an unrecognised message type are
 * each reported as INVALID_DATA, and callback is invoked exactly once per response.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.HistoryData.HistoryCallResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMResult
import com.m800.sdk.core.network.service.data.HistoryData.HistorySmsResult
import com.m800.sdk.core.network.service.data.HistoryData.HistorySystemResult
import com.m800.sdk.core.network.service.data.RoomData.PinMessageResult
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl

internal class GetPinnedMessagesCoroutine(
    private val impl: M800RoomImpl,
    private val callback: (List<M800History>?, Throwable?) -> Unit
) {
    private inner class PinnedMessagesResponseCallback(
        context: M800Context
    ) : ApiResponseCallback<ApiResponse<List<PinMessageResult>>>(context) {

        override fun onApiResponseResult(data: ApiResponse<List<PinMessageResult>>?, throwable: Throwable?) {
            // An error is reported once and ends handling of this response.
            if (throwable != null) {
                callback.invoke(null, throwable)
                return
            }
            // A null data or result is reported as INVALID_DATA.
            data?.result?.apply {

                // Sized to the result count because every entry yields exactly one history or
                // aborts the whole response.
                val pinnedMessageList = ArrayList<M800History>(this.size)
                this.forEach {
                    // Only the message inside each PinMessageResult is kept; the other fields of
                    // the pin entry are not carried into the list.
                    val resultMessage = it.message
                    val pinMessage: M800History = when (resultMessage) {
                        is HistoryCallResult -> M800CallHistoryImpl(resultMessage)

                        is HistoryIMResult -> M800IMHistoryImpl(resultMessage)

                        is HistorySystemResult -> M800SystemHistoryImpl(resultMessage)

                        is HistorySmsResult -> M800SmsHistoryImpl(resultMessage)

                        else -> {
                            // The return below exits onApiResponseResult itself, so entries
                            // converted so far are discarded and only this error is reported.
                            callback.invoke(
                                null,
                                M800ApiErrorException(
                                    M800Error.INVALID_DATA,
                                    "Not supported type in history $resultMessage"
                                )
                            )
                            return
                        }
                    }
                    pinnedMessageList.add(pinMessage)
                }

                // throwable is always null here because the error branch returned earlier, so
                // success is reported as (list, null).
                callback.invoke(pinnedMessageList, throwable)
            } ?: callback.invoke(
                null,
                M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "Empty pinned messages response"
                )
            )
        }
    }

    suspend fun execute() {
        logger.i(TAG, "getPinnedMessages roomId: ${impl.id}")
        // Exceptions from the service lookup or from enqueue are caught and logged, and callback
        // is not invoked for them.
        try {
            val service = impl.getRoomService()

            service?.apply {
                getPinnedMessages(impl.id).enqueue(PinnedMessagesResponseCallback(impl.m800Context))
            } ?: run {
                callback.invoke(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Can not find service for csd"
                    )
                )
            }
        } catch (e: Exception) {
            logger.errorException(TAG, "getPinnedMessages error", e)
        }
    }
}
