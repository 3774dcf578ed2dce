/*
 * Fetches a room's message history from the room service and wraps each raw result in its matching
 * M800History type. execute formats the optional filters, picks one of two getHistory overloads
 * depending on whether the room's customData marks it readOnly, and enqueues the call.
 * HistoryResponseCallback then maps the response: two specific API error codes become
 * message-overflow errors that are still delivered alongside any returned list, while other errors
 * and unsupported result types end with a null list.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.HistoryData.HistoryBaseResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryCallResult
import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMResult
import com.m800.sdk.core.network.service.data.HistoryData.HistorySmsResult
import com.m800.sdk.core.network.service.data.HistoryData.HistorySystemResult
import com.m800.sdk.core.room.history.M800CallHistoryImpl
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800HistoryType
import com.m800.sdk.core.room.history.M800IMHistoryImpl
import com.m800.sdk.core.room.history.M800SmsHistoryImpl
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date

internal class GetHistoryCoroutine(
    private val impl: M800RoomImpl,
    private val startTime: Date?,
    private val endTime: Date?,
    private val limit: Int?,
    private val type: Set<M800HistoryType>?,
    private val callback: (List<M800History>?, Throwable?) -> Unit,
    private val sortType: M800SortType?,
    private val msgFileType: String?,
    private val msgContentType: String?
) {
    private inner class HistoryResponseCallback(
        context: M800Context
    ) : ApiResponseCallback<ApiResponse<List<HistoryBaseResult>>>(context) {

        override fun onApiResponseResult(data: ApiResponse<List<HistoryBaseResult>>?, throwable: Throwable?) {
            // Message overflow errors are handed on together with the history that came back
            var error: Throwable? = null
            // The when keys on the code of an M800ApiErrorException; any other throwable type
            // gives a null code and falls to else.
            if (throwable != null) {
                when ((throwable as? M800ApiErrorException)?.code) {
                    // This code becomes MESSAGE_OVERFLOW_PLAN and 7800112 becomes
                    // MESSAGE_OVERFLOW_RETAINED, keeping appendMessage, code and cid; handling
                    // then continues so the list can still be built.
                    7800111 -> {
                        val e = throwable as M800ApiErrorException
                        error = M800ApiErrorException(
                            M800Error.MESSAGE_OVERFLOW_PLAN,
                            e.appendMessage,
                            e.code,
                            e.cid
                        )
                    }
                    7800112 -> {
                        val e = throwable as M800ApiErrorException
                        error = M800ApiErrorException(
                            M800Error.MESSAGE_OVERFLOW_RETAINED,
                            e.appendMessage,
                            e.code,
                            e.cid
                        )
                    }
                    else -> {
                        callback.invoke(null, throwable)
                        return
                    }
                }
            }
            // When data or its result is null, callback is invoked only if an overflow error was
            // mapped, and then with no list.
            data?.result?.apply {

                // Capacity matches the result count because each entry yields at most one history.
                val historyList = ArrayList<M800History>(this.size)
                this.forEach {
                    val history: M800History? = when (it) {
                        is HistoryCallResult -> M800CallHistoryImpl(it)

                        is HistoryIMResult -> M800IMHistoryImpl(it)

                        is HistorySystemResult -> M800SystemHistoryImpl(it)

                        is HistorySmsResult -> M800SmsHistoryImpl(it)

                        else -> {
                            // The return below leaves onApiResponseResult entirely, since forEach
                            // and apply are inline, so one unknown entry discards the whole list
                            // and callback runs only once.
                            callback.invoke(
                                null,
                                M800ApiErrorException(
                                    M800Error.INVALID_DATA,
                                    "Not supported type in history $it"
                                )
                            )
                            return
                        }
                    }
                    history?.apply{
                        historyList.add(this)
                    }
                }

                // error is null unless an overflow code was mapped, so a plain success passes
                // (list, null) and an overflow passes (list, overflowError).
                callback.invoke(historyList, error)
            } ?: error?.let { callback.invoke(null, it) }
        }
    }

    suspend fun execute() {
        val startDate = startTime?.let {
            LiveConnectDateUtil.toIso8601(it)
        }
        val endDate = endTime?.let {
            LiveConnectDateUtil.toIso8601(it)
        }
        // A null limit is sent to the service as 0.
        val maxCount = limit ?: 0
        // Each type's value is lowercased and joined with commas, so two types give one string
        // "a,b" while a null set stays null.
        val typeString = type?.map {
            it.value.toLowerCase()
        }?.joinToString(",")

        val service = impl.getRoomService()

        service?.apply {
            val history =
                if ((impl.customData?.get("readOnly") as? Boolean) ?: false) {
                    // This overload also passes customData's "originRoomId", so readOnly rooms
                    // require a String stored under that key, or the !! and cast throw.
                    getHistory(
                        impl.m800Context.provision.bossServiceId,
                        impl.customData!!.get("originRoomId") as String,
                        impl.id,
                        typeString,
                        sortType?.value,
                        startDate,
                        endDate,
                        msgFileType,
                        msgContentType,
                        maxCount
                    )
                } else {
                    getHistory(
                        impl.m800Context.provision.bossServiceId,
                        impl.id,
                        typeString,
                        sortType?.value,
                        startDate,
                        endDate,
                        msgFileType,
                        msgContentType,
                        maxCount
                    )
                }

        // The request runs asynchronously; results reach callback only through
        // HistoryResponseCallback.
        history.enqueue(HistoryResponseCallback(impl.m800Context))
        } ?: run {
            // Reached when getRoomService returns null, so no request is sent.
            callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }
}
