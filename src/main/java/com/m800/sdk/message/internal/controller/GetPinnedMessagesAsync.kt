/*
 * Loads the pinned messages of a room, either from local data or, when fetchRemote is set, by
 * reading the room's pinned history and turning each entry into a message. Results and errors
 * reach the caller only through the callback. On the remote path a non-empty list is also passed
 * to updatePinnedMessages, but only after the callback has run.
 */
package com.m800.sdk.message.internal.controller

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800CallHistory
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.core.room.history.M800SystemHistory

internal suspend fun M800MessageControllerImpl.getPinnedMessagesAsync(fetchRemote: Boolean,
                                                                      callback: (List<M800Message>?, Throwable?) -> Unit,
                                                                      room: M800Room) {
    if (!fetchRemote) {
        // The local path has no try, so a failing query is thrown to the caller instead of
        // reaching the callback.
        callback(mMessageDataManager.queryPinnedMessageListByRoomId(room.id), null)
    } else {

        try {
            val pinnedHistoryList: List<M800History> = getPinnedHistoryList(room)

            // Throws if there is no current user, and the catch below turns that into an error
            // callback.
            val currentEId = mCore.m800AuthenticationManager.currentUser?.eId!!

            // History types not listed map to null and are dropped, so the entries IM, unknown and
            // call give two messages; system entries are built without the eId.
            val result = pinnedHistoryList.fold(ArrayList<M800MessageImpl>()) { acc, history  ->
                val message: M800MessageImpl? = when (history) {
                    is M800IMHistory -> M800MessageImpl(history, currentEId)
                    is M800CallHistory -> M800MessageImpl(history, currentEId)
                    is M800SystemHistory -> M800MessageImpl(history)
                    is M800SmsHistory -> M800MessageImpl(history, currentEId)
                    else -> null
                }

                if (message != null) {
                    acc.add(message)
                }
                acc
            }

            callback(result, null)
            if (result.isNotEmpty()) {
                updatePinnedMessages(room, result)
            }
        } catch (ex: Exception) {
            mLogger.errorException(TAG, "getPinnedMessages error", ex)
            callback(null, ex)
        }
    }
}
