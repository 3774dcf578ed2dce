/*
 * Keeps at most one monitored room and keeps the server subscribed to it. monitorRoom stores the
 * room and sends a subscribe request through the deliver service. A connection-connected event on
 * the message bus resends that request for the stored room, so the subscription is renewed after
 * each reconnect. unMonitorRoom sends an unsubscribe request and clears the room. Both requests
 * are outgoing messages with content type INVALID that carry only the room ID, a fresh message ID
 * and the current time.
 */
package com.m800.sdk.message.internal.monitor

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.deliver.M800MessageDeliverService
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.util.StringUtil
import java.util.Date

private const val TAG = "M800RoomMonitorImpl"

internal class M800RoomMonitorImpl(mDIContainer: M800DIContainer) : M800RoomMonitor, M800EventSubscriber {

    private val mLogger: M800Logger = mDIContainer.getLogger()
    private val mMessageDeliverService: M800MessageDeliverService = mDIContainer.getMessageDeliverService()
    private val mMessageEventBus: M800EventBus = mDIContainer.getMessageEventBus()

    /**
     * Null means nothing is monitored; subscribe and unsubscribe then do nothing.
     */
    private var mMonitorRoom: M800Room? = null

    init {
        // Subscribed at construction, so a room stored earlier is subscribed again whenever the
        // connection comes up.
        mMessageEventBus.subscribe("com.m800.event.message.connection.connected", this)
    }

    override fun onHandleEvent(event: M800Event<*>) {
        if (event.topic == "com.m800.event.message.connection.connected") {
            mLogger.i(TAG, "receive EVENT_MESSAGE_CONNECTION_CONNECTED event")
            subscribeRoom()
        }
    }

    override fun monitorRoom(room: M800Room) {
        mLogger.i(TAG, "monitorRoom room: ${room.id}")
        mMonitorRoom = room
        subscribeRoom()
    }

    override fun unMonitorRoom() {
        mLogger.i(TAG, "unMonitorRoom")
        unsubscribeRoom()
    }

    override fun getMonitorRoom(): M800Room? {
        mLogger.i(TAG, "getMonitorRoom")
        return mMonitorRoom
    }

    private fun subscribeRoom() {
        mMonitorRoom?.run {
            val message = prepareSubscribeMessage(this)
            mMessageDeliverService.deliverSubscribe(message)
        }
    }

    private fun unsubscribeRoom() {
        mMonitorRoom?.run {
            val message = prepareSubscribeMessage(this)
            mMessageDeliverService.deliverUnsubscribe(message)
            // Cleared so a later connected event no longer resubscribes this room.
            mMonitorRoom = null
        }
    }

    /**
     * Each call asks for a new message ID, and this same message shape serves both subscribe and
     * unsubscribe requests.
     */
    private fun prepareSubscribeMessage(room: M800Room): M800MessageImpl {
        val message = M800MessageImpl()
        message.roomID = room.id
        message.messageID = StringUtil.genMessageId()
        message.direction = M800Message.Direction.OUTGOING
        message.date = Date(System.currentTimeMillis())
        message.contentType = M800Message.ContentType.INVALID
        mLogger.i(TAG, "prepareSubscribeMessage message: $message")
        return message
    }

}
