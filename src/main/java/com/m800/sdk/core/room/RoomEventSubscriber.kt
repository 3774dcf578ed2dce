/*
 * Routes room event-bus events by topic. Receipt and acknowledgement topics go to the room
 * manager's receipt processing, typing events go straight to room listeners, and other topics are
 * ignored.
 */
package com.m800.sdk.core.room

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RoomEventSubscriber(private val roomManager: M800RoomManagerImpl) : M800EventSubscriber {

    override fun onHandleEvent(event: M800Event<Any>) {
        when (event.topic) {
            "com.m800.core.room.client.received.ack",
            "com.m800.core.room.server.received.ack",
            "com.m800.core.room.email.message.received",
            "com.m800.core.room.client.displayed.ack",
            "com.m800.core.room.client.email.read.ack" -> {
                // Receipt processing runs in a new coroutine on the cursor dispatcher, so this
                // handler returns without waiting for it.
                CoroutineScope(roomManager.cursorDispatcher).launch {
                    roomManager.processReceipt(event.topic, event.value as Map<String, Any>)
                }
            }
            "com.m800.core.room.typing" -> {
                (event.value as? Map<*, *>)?.let { received ->
                    (received["eid"] as? String)?.let { eid ->
                        if (eid.isNotEmpty()) {
                            (received["room_id"] as? String)?.let { roomId ->
                                if (roomId.isNotEmpty())
                                    // Reached only when the payload is a map with non-empty string
                                    // eid and room_id; anything else is dropped silently.
                                    roomManager.notifyListener { it.onRoomTyping(roomId, eid) }
                            }
                        }
                    }
                }

            }
        }
    }

}
