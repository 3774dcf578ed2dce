/*
 * Fetches a room's history through M800Room and turns each entry into an M800MessageImpl for the
 * caller's callback. getMessages and getFileMessages both go through getHistory and differ only in
 * which filter they pass, while getSpecificOneMessage follows the same path for a single entry.
 * Conversion runs in a coroutine on the IO dispatcher and needs the signed-in user's eId, which is
 * read on every request. Each callback gets a value or a Throwable, and at most one of the two is
 * non-null.
 */
package com.m800.sdk.message.internal.history

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.internal.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.message.internal.util.MessageUtil
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class M800MessageHistoryImpl(
    mDIContainer: M800DIContainer
) : M800MessageHistory {

    /**
     * The core is taken once at construction, but its authentication manager is read on each
     * conversion, so a later sign-in or sign-out affects the next request.
     */
    private val mCore = mDIContainer.getM800Core()

    override fun getMessages(
        room: M800Room,
        type: Set<M800HistoryType>?,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int?,
        msgContentType: String?,
        callback: (List<M800MessageImpl>?, Throwable?) -> Unit
    ) {
        // Passes null in the file-type slot, so only msgContentType narrows this query.
        getHistory(room, type, order, startTime, endTime, null, msgContentType, limit, callback)
    }

    override fun getFileMessages(
        room: M800Room,
        type: Set<M800HistoryType>?,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        msgFileType: String?,
        limit: Int?,
        callback: (List<M800MessageImpl>?, Throwable?) -> Unit
    ) {
        // Passes null in the content-type slot, so only msgFileType narrows this query.
        getHistory(room, type, order, startTime, endTime, msgFileType, null, limit, callback)
    }

    /**
     * Both list queries end up here. The two string filters reach room.getHistory in this order
     * (file type, then content type), so swapping them at a call site filters on the wrong field.
     */
    private fun getHistory(
        room: M800Room,
        type: Set<M800HistoryType>?,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        msgFileType: String?,
        msgContentType: String?,
        limit: Int?,
        callback: (List<M800MessageImpl>?, Throwable?) -> Unit
    ) {
        room.getHistory(
            type, order, startTime, endTime, msgFileType, msgContentType, limit
        ) { data: List<M800History>?, error: Throwable? ->
            MessageUtil.setMessageError(room.id, error)
            // An acceptable error is not reported; any data that came with it is still converted
            // and delivered. Without data, the callback gets a null list and the error.
            if (error != null && !MessageUtil.isAcceptableMessageError(error)) {
                // A non-acceptable error wins even when data also came back, and that data is
                // dropped.
                callback(null, error)
            } else {
                data?.let {
                    // Conversion and the success callback run on an IO worker thread, while the
                    // error branches call back on whatever thread room.getHistory used, so callers
                    // cannot rely on one thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        // With no signed-in user or eId the callback gets a null list and
                        // NO_LOGIN_USER.
                        val eId = mCore.m800AuthenticationManager.currentUser?.eId
                            ?: return@launch callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))

                        // The first entry that genM800Message cannot convert ends the whole
                        // request with INVALID_DATA and no partial list. For example, three
                        // entries where the second has an unhandled subtype give one error call
                        // and no list.
                        val historyMessages = it.map { history ->
                            val m800Message = genM800Message(history, eId)

                            if (m800Message == null) {
                                callback(
                                    null,
                                    M800ApiErrorException(
                                        M800Error.INVALID_DATA,
                                        "Not supported type in history $history"
                                    )
                                )
                                return@launch
                            } else {
                                m800Message
                            }
                        }
                        // Reached only when every entry converted; the list keeps the order
                        // room.getHistory returned.
                        callback(historyMessages, null)
                    }
                } ?: callback(null, error)
            }
        }
    }

    override fun getSpecificOneMessage(
        room: M800Room,
        seq: Int,
        createTime: Date,
        callback: (M800MessageImpl?, Throwable?) -> Unit
    ) {
        // Works like getHistory for one entry located by seq and createTime. An acceptable error
        // with no data gives callback(null, throwable).
        room.getSpecificOneHistory(room, seq, createTime) { data: M800History?, throwable: Throwable? ->
            if(throwable != null && !MessageUtil.isAcceptableMessageError(throwable)) {
                callback(null, throwable)
            } else {
                data?.let {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Same requirement as in getHistory: a missing eId gives no message and
                        // NO_LOGIN_USER.
                        val eId = mCore.m800AuthenticationManager.currentUser?.eId
                            ?: return@launch callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                        val m800Message = genM800Message(data, eId)

                        if (m800Message != null) {
                            callback(m800Message, null)
                        } else {
                            callback(null, M800ApiErrorException(
                                M800Error.INVALID_DATA,
                                "Not supported type in history $data"))
                        }
                    }
                } ?: callback(null, throwable)
            }
        }
    }

    /**
     * System entries are built without the user's eId, while IM, call and SMS entries get it. Any
     * other subtype returns null, which both callers report as INVALID_DATA.
     */
    private fun genM800Message(
        history: M800History,
        currentUserEid: String
    ): M800MessageImpl? {
        return when (history) {
            is M800IMHistory -> M800MessageImpl(
                history = history,
                currentUserEid = currentUserEid,
            )
            is M800CallHistory -> M800MessageImpl(
                history = history,
                currentUserEid = currentUserEid,
            )
            is M800SystemHistory -> M800MessageImpl(
                history = history,
            )
            is M800SmsHistory -> M800MessageImpl(
                history = history,
                currentUserEid = currentUserEid,
            )
            else -> null
        }
    }
}
