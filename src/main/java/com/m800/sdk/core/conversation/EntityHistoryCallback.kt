/*
 * Converts an entity history reply into a list of M800History objects and reports it through
 * EntityHistoryCoroutine.callback. Errors with code 7800111 or 7800112 are rewrapped as
 * MESSAGE_OVERFLOW_PLAN or MESSAGE_OVERFLOW_RETAINED, keeping the message, code and cid. In those
 * two cases processing goes on, so any histories returned come back together with that error. Any
 * other error ends at once with no histories.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl

internal class EntityHistoryCallback(
        private val parent: EntityHistoryCoroutine,
        m800Context: M800Context) : ApiResponseCallback<ApiResponse<List<HistoryData.HistoryBaseResult>>>(m800Context) {

    override fun onApiResponseResult(data: ApiResponse<List<HistoryData.HistoryBaseResult>>?, throwable: Throwable?) {
        var finalThrowable = throwable
        if (throwable != null) {
            // A throwable of any other type gives a null code here and so falls to the else
            // branch.
            val apiException = throwable as? M800ApiErrorException
            // Message overflow codes are mapped to dedicated errors; any other error ends the request
            finalThrowable = when (apiException?.code) {
                7800111 -> {
                    // This cast cannot fail, because a matching code means apiException was
                    // non-null.
                    val exception = throwable as M800ApiErrorException
                    M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_PLAN,
                            exception.appendMessage, exception.code, exception.cid)
                }

                7800112 -> {
                    val exception = throwable as M800ApiErrorException
                    M800ApiErrorException(M800Error.MESSAGE_OVERFLOW_RETAINED,
                            exception.appendMessage, exception.code, exception.cid)
                }

                else -> {
                    // The return leaves the method so the parent callback fires only once.
                    parent.callback(null, throwable)
                    return
                }
            }
        }

        // When the response has no result the parent callback is called with no histories, including
        // after an overflow error, so the caller always gets a reply.
        if (data?.result == null) {
            parent.callback(null, finalThrowable)
            return
        }
        data.result?.let {
            val histories = mutableListOf<M800History>()

            // Items keep their order and are mapped by concrete subtype; for example, a reply of
            // [call, sms] becomes [M800CallHistoryImpl, M800SmsHistoryImpl].
            it.forEach {
                val historyItem = when (it) {
                    is HistoryData.HistoryCallResult -> {
                        M800CallHistoryImpl(it)
                    }

                    is HistoryData.HistoryIMResult -> {
                        M800IMHistoryImpl(it)
                    }

                    is HistoryData.HistorySystemResult -> {
                        M800SystemHistoryImpl(it)
                    }

                    is HistoryData.HistorySmsResult -> {
                        M800SmsHistoryImpl(it)
                    }

                    else -> {
                        // One unsupported item fails the whole reply: histories already built are
                        // dropped and only INVALID_DATA is reported, even if an overflow error was
                        // set.
                        parent.callback(null, M800ApiErrorException(M800Error.INVALID_DATA,
                                "Not supported type in history $it"))
                        return
                    }
                }

                histories.add(historyItem)
            }

            // finalThrowable is null on success or holds the mapped overflow error, so a caller
            // may get histories and an error together.
            parent.callback(histories, finalThrowable)
        }
    }
}
