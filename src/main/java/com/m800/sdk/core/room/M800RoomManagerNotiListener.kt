/*
 * Turns server notifications into room manager events and listener calls. History and
 * missed-message batches collapse to one event per room on the shared event bus; conference types
 * go to conference listeners; edit, recall and display events are parsed from nested maps; any
 * other type becomes a room cursor update. Nested payloads are read through JSONObject, and its
 * parse failures are logged rather than thrown.
 */
package com.m800.sdk.core.room

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.core.noti.M800Notification
import com.m800.sdk.core.noti.M800NotificationListener
import org.json.JSONObject

internal class M800RoomManagerNotiListener(private val roomManager: M800RoomManagerImpl) : M800NotificationListener {

    /**
     * Keeps only the notification with the highest sequence per room, e.g. seqs 5, 7 and 6 for one
     * room publish only the one with 7.
     */
    fun handleIMSyncNotification(type: String, datas: List<M800Notification>) {
        // group by room id
        val grouped = mutableMapOf<String?, ArrayList<M800Notification>>()
        datas.forEach {
            val roomId = it.data["room"] as? String
            // Notifications without a string "room" share the null key and are treated as one
            // room.
            grouped.getOrPut(roomId) { ArrayList() }.add(it)
        }

        for (groupedDatas in grouped.values) {
            // first notification with the highest sequence of the room
            val lastGroupedData = groupedDatas.asSequence().maxByOrNull {
                // The sequence may arrive as a number or a string; its string form is parsed as
                // Int.
                it.data["seq"].toString().toInt()
            }
            lastGroupedData?.let {
                when (type) {
                    "im_miss" -> {
                        roomManager.sharedEventBus.publish(M800Event("com.m800.core.missed.im.fetched", it.data))
                    }
                    "h_in" -> {
                        roomManager.sharedEventBus.publish(M800Event("com.m800.core.history.fetched", it.data))
                    }
                }
            }
        }
    }

    fun handleNewNotification(type: String, data: M800Notification) {
        val map = data.data
        // The prefix test ignores case but the branches below match exact lowercase types, so an
        // upper-case type reaches no branch.
        if (type.startsWith("conf_", true)) {
            roomManager.notifyConferenceListener { listener ->
                when (type) {
                    "conf_asn" -> {
                        parseEvent(type, map)?.let { event ->
                            val speakers = (map["speakers"] as? List<*>)?.mapNotNull { parseConferenceParticipant(it as? Map<String, Any?>) }
                            val conferenceId = map["conferenceId"] as? String
                            val roomId = map["roomId"] as? String
                            // Both ids must be present and non-empty, otherwise no listener is
                            // called.
                            if (!conferenceId.isNullOrEmpty() && !roomId.isNullOrEmpty()) {
                                listener.onParticipantsActiveSpeaker(event, conferenceId, roomId, speakers)
                            }

                        }
                    }
                    "conf_mute", "conf_video" -> {
                        parseEvent(type, map)?.let { event ->
                            val roomId = map["roomId"] as? String
                            val participants = (map["participants"] as? List<*>)?.mapNotNull { parseConferenceParticipantStatus(it as? Map<String, Any?>) }
                            if (!roomId.isNullOrEmpty() && participants?.isNotEmpty() == true) {
                                listener.onParticipantsStatus(event, roomId, participants)
                            }
                        }
                    }
                    "conf_weblink" -> {
                        parseEvent(type, map)?.let { event ->
                            val link = map["link"] as? String
                            // Here "speakers" is read as a single map, not a list; a missing or
                            // unparsable one passes null as participant.
                            val participant = parseConferenceParticipant(map["speakers"] as? Map<String, Any?>)
                            if (!link.isNullOrEmpty()) {
                                listener.onConferenceWebLinkCreated(event, link, participant)
                            }
                        }
                    }
                }
            }
        } else {
            if (type == "im_update") {
                onMessageEdited(map)
            } else if (type == "im_delete") {
                onMessageRecalled(map)
            } else if (type == "im_display") {
                onMessageDisplayed(map)
            } else if (type == "n_room_preference_update") {
                val roomId = map["roomId"] as? String
                if (roomId.isNullOrEmpty()) return
                // The cursor is fetched asynchronously; listeners are told only when one comes
                // back, and any error is ignored.
                roomManager.getCursor(roomId) { cursor, _ ->
                    cursor?.let { roomCursor ->
                        roomManager.notifyListener { it.onRoomCursorUpdated(roomCursor) }
                    }
                }
            } else {
                // Remaining types carry the id under "roomID"; the raw type and map are passed on
                // inside a ListenerEvent.
                val roomId = map["roomID"] as? String
                if (roomId.isNullOrEmpty()) return
                roomManager.notifyListener { it.onRoomCursorUpdated(ListenerEvent(type, map, roomId)) }
            }
        }
    }

    fun onMessageDisplayed(map: Map<String, Any?>) {
        try {
            // Converting to JSONObject lets getJSONObject and getLong throw on a missing or
            // mistyped field, which the catch logs, so no receipt is sent.
            val jsonObject = JSONObject(map)
            val eventData = jsonObject.getJSONObject("events")
            val to = eventData.getJSONObject("to")
            val from = eventData.getJSONObject("from")

            // Example: events.to {room "r1", seq 12, ts 100}, events.from {eid "e1"} and events.ts
            // 150 give room_id r1, eid e1, message_seq 12, message_ts 100 and
            // received_or_displayed_ts 150.
            val extractedData = mapOf(
                    "room_id" to to.getString("room"),
                    "eid" to from.getString("eid"),
                    "message_seq" to to.getLong("seq"),
                    "message_ts" to to.getLong("ts"),
                    "received_or_displayed_ts" to eventData.getLong("ts")
            )

            roomManager.processReceipt("com.m800.core.room.client.displayed.ack", extractedData)
        } catch (e: Exception) {
            roomManager.logger.errorException(roomManager.TAG, "onMessageDisplayed error", e)
        }
    }

    fun onMessageEdited(map: Map<String, Any?>) {
        try {
            val jsonObject = JSONObject(map)
            val eventData = jsonObject.getJSONObject("events")
            val messageData = eventData.getJSONObject("msg")
            val to = eventData.getJSONObject("to")
            val from = eventData.getJSONObject("from")
            // Only messages whose type is 1 produce an edit callback; others are parsed and
            // ignored.
            if (messageData.getInt("type") == 1) {
                roomManager.notifyChatNotificationListener(MessageEditedCallback(to, from, messageData))
            }
        } catch (e: Exception) {
            roomManager.logger.errorException(roomManager.TAG, "onMessageEdited error", e)
        }
    }

    fun onMessageRecalled(map: Map<String, Any?>) {
        // Unlike edits and receipts, recalls read "room" and "seq" from the top level of the map,
        // not from "events".
        val roomId = map["room"] as? String
        if (roomId.isNullOrEmpty()) return
        val sequence = map["seq"]?.toString()?.toLong()
        if (sequence != null) {
            roomManager.notifyChatNotificationListener(MessageRecalledCallback(roomId, sequence))
        }
    }

    override fun onNewNotification(type: String, datas: List<M800Notification>) {
        roomManager.logger.i(roomManager.TAG, "onNewNotification type: $type, datas: $datas")
        // Batch types need the whole list to pick the latest per room; every other type is handled
        // one notification at a time.
        if (type == "h_in" || type == "im_miss") {
            handleIMSyncNotification(type, datas)
        } else {
            datas.forEach {
                handleNewNotification(type, it)
            }
        }
    }
}
