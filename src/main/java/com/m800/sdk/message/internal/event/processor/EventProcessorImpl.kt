package com.m800.sdk.message.internal.event.processor

import com.im.v1.Event
import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer

/**
 * New messages and replies go to the message bus as received messages, where the sync manager
 * stores and acknowledges them. Acknowledgements and typing of other users go to the shared bus
 * as receipts and typing, in the shape the room manager reads. Other event types are only logged.
 */
internal class EventProcessorImpl(mDIContainer: M800DIContainer) : EventProcessor {
    private val TAG = "EventProcessorImpl"
    private val mLogger = mDIContainer.getLogger()
    private val mCore = mDIContainer.getM800Core()
    private val mMessageEventBus = mDIContainer.getMessageEventBus()
    private val mSharedEventBus = mDIContainer.getSharedEventBus()

    override fun process(event: Event) {
        mLogger.i(TAG, "process event id: ${event.id}, type: ${event.type}")
        when (event.type) {
            Event.Type.TYPE_MESSAGE, Event.Type.TYPE_REPLY -> {
                val currentUserEid = mCore.m800AuthenticationManager.currentUser?.eId ?: return
                if (!event.hasMsg()) {
                    return
                }
                mMessageEventBus.publish(
                    M800Event("com.m800.event.message.received", M800MessageImpl(event, currentUserEid))
                )
            }
            Event.Type.TYPE_R_ACK -> publishReceipt("com.m800.core.room.client.received.ack", event)
            Event.Type.TYPE_D_ACK -> publishReceipt("com.m800.core.room.client.displayed.ack", event)
            Event.Type.TYPE_VOLATILE -> {
                mSharedEventBus.publish(
                    M800Event(
                        "com.m800.core.room.typing",
                        mapOf("eid" to event.from.eid, "room_id" to event.to.room)
                    )
                )
            }
            else -> mLogger.i(TAG, "process event type not handled: ${event.type}")
        }
    }

    private fun publishReceipt(topic: String, event: Event) {
        val receiptMap = mapOf<String, Any>(
            "room_id" to event.to.room,
            "eid" to event.from.eid,
            "message_seq" to event.to.seq,
            "message_ts" to event.to.ts,
            "received_or_displayed_ts" to event.ts
        )
        mSharedEventBus.publish(M800Event(topic, receiptMap))
    }
}
