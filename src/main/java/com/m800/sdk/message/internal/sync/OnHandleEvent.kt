/*
 * Sends each event-bus event to a sync routine of M800MessageSyncManagerImpl chosen by its topic
 * string, casting event.value to the payload that topic carries. Topics not listed here are
 * ignored. The connection-connected topic and the sync-all-current-room topic both resync the
 * current room's messages, but only the second first replaces mCurrentRoom with the event's room.
 */
package com.m800.sdk.message.internal.sync

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room

internal suspend fun M800MessageSyncManagerImpl.onHandleEvent(event: M800Event<*>) {
    when (event.topic) {
        "com.m800.event.message.sent" -> {
            mLogger.i(TAG, "receive EVENT_MESSAGE_SENT event")
            // A payload of any other type throws ClassCastException, and it reaches the caller
            // because nothing here catches it.
            syncSentMessage(event.value as M800Message)
        }

        "com.m800.event.message.connection.connected" -> {
            mLogger.i(TAG, "receive EVENT_MESSAGE_CONNECTION_CONNECTED event")
            syncAllCurrentRoomMessage()
        }

        "com.m800.core.missed.im.fetched" -> {
            mLogger.i(TAG, "receive EVENT_CORE_MISSED_IM_FETCHED event")
            // Generics are erased, so at runtime this cast checks only that the value is a Map,
            // not its key or value types.
            syncMissedMessage(event.value as Map<String, Any>)
        }

        "com.m800.core.history.pinned" -> {
            mLogger.i(TAG, "receive EVENT_CORE_HISTORY_PINNED event")
            syncPinnedMessage(event.value as Map<String, Any>)
        }

        "com.m800.core.im.updated" -> {
            mLogger.i(TAG, "receive EVENT_CORE_IM_UPDATED event")
            syncUpdatedMessage(event.value as Map<String, Any>)
        }

        "com.m800.core.history.translated" -> {
            mLogger.i(TAG, "receive EVENT_CORE_MESSAGE_TRANSLATED event")
            syncTranslatedMessage(event.value as Map<String, Any>)
        }

        "com.m800.event.message.sync.all.current.room.message" -> {
            mLogger.i(TAG, "receive EVENT_MESSAGE_SYNC_ALL_CURRENT_ROOM_MESSAGE event")
            // This is set before the sync call so the new room is already in place when the sync
            // runs.
            mCurrentRoom = event.value as M800Room
            syncAllCurrentRoomMessage()
        }

        "com.m800.core.history.fetched" -> {
            mLogger.i(TAG, "receive EVENT_CORE_HISTORY_FETCHED event")
            syncHistoryMessage(event.value as Map<String, Any>)
        }

        "com.m800.event.message.received" -> {
            mLogger.i(TAG, "receive EVENT_MESSAGES_RECEIVED event")
            syncReceivedMessage(event.value as M800Message)
        }
    }
}
