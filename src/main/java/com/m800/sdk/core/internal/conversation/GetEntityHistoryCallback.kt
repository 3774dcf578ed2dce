/*
 * Converts a history reply into M800History objects and reports them through a plain two-argument
 * callback rather than a deferred. Errors are sorted first: two known codes become overflow errors
 * that still let the list through, and any other failure ends the call with a null list. Each
 * history entry is then mapped by its concrete type, and a single unsupported entry replaces the
 * whole answer with an INVALID_DATA error.
 */
package com.m800.sdk.core.internal.conversation

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.room.history.M800CallHistoryImpl
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.internal.util.RoomUtils

internal class GetEntityHistoryCallback(
    private val callback: (List<M800History>?, Throwable?) -> Unit,
    m800Context: M800Context
) : ApiResponseCallback<ApiResponse<List<HistoryData.HistoryBaseResult>>>(m800Context) {

    override fun onApiResponseResult(data: ApiResponse<List<HistoryData.HistoryBaseResult>>?, throwable: Throwable?) {

        // Null when the call succeeded; set only for the two mapped codes, and in that case the
        // histories are still delivered along with it.
        val fixedThrowable: M800ApiErrorException? = when (throwable) {
            null -> {
                null
            }
            is M800ApiErrorException -> {
                // History limit codes are mapped to overflow errors; any other error is reported as is
                when (throwable.code) {
                    7800111 -> {
                        M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN, throwable.appendMessage, throwable.code, throwable.cid)
                    }
                    7800112 -> {
                        M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED, throwable.appendMessage, throwable.code, throwable.cid)
                    }
                    else -> {
                        callback.invoke(null, throwable)
                        return
                    }
                }
            }
            else -> {
                callback.invoke(null, throwable)
                return
            }
        }

        // A result that is not a list gives the callback a null list along with any overflow error
        // mapped above.
        val result = data?.result
        if (result is List<*>) {

            // map is inline, so the return in the else branch leaves the whole method: the list
            // built so far is dropped and the callback runs only once.
            val histories = result.map {

                when (it) {
                    is HistoryData.HistoryCallResult -> M800CallHistoryImpl(it)
                    is HistoryData.HistoryIMResult -> with(RoomUtils) { it.toImOrSmsHistory() }
                    is HistoryData.HistorySystemResult -> M800SystemHistoryImpl(it)
                    is HistoryData.HistorySmsResult -> M800SmsHistoryImpl(it)
                    else -> {
                        callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Not supported type in history $it"))
                        return
                    }
                }
            }

            // For example, code 7800112 with two call entries gives a list of two
            // M800CallHistoryImpl together with a MESSAGE_OVERFLOW_RETAINED error.
            callback.invoke(histories, fixedThrowable)
        } else {
            callback.invoke(null, fixedThrowable)
        }
    }

}
