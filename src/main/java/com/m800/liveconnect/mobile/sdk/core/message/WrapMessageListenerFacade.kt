/*
 * Adapts message events from the facade layer to a LiveConnectMessageListener and keeps the room
 * manager's last-message record in step. Each callback wraps the raw message in a
 * LiveConnectMessageImpl and forwards it to the listener if the weak reference still resolves.
 * Most callbacks then decide whether to call roomManager.updateRoomLastMessage. That room update
 * does not depend on the listener, so room state still follows messages when get() returns null.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.facade.MessageListenerFacade
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectDirection
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage.LiveConnectOutgoingStatus
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManagerImpl

import java.lang.ref.WeakReference

internal class WrapMessageListenerFacade(val listener: LiveConnectMessageListener, val roomManager: LiveConnectRoomManagerImpl) : MessageListenerFacade {
    val weakListener = WeakReference(listener)

    /**
     * Cancellation only notifies the listener; the room's last message is left as it was.
     */
    override fun onCancelledMessage(message: MessageFacade) {
        val cMessage = LiveConnectMessageImpl(message)
        weakListener.get()?.onCancelledMessage(cMessage)
    }

    override fun onDeleteMessage(message: MessageFacade) {
        val cMessage = LiveConnectMessageImpl(message)
        weakListener.get()?.onDeleteMessage(cMessage)
        // Deletion always refreshes the room's last message with the placeholder flag false,
        // whatever the message's direction or status.
        roomManager.updateRoomLastMessage(cMessage, false)
    }

    override fun onNewMessage(message: MessageFacade, isPlaceholder: Boolean) {
        val cMessage = LiveConnectMessageImpl(message)
        weakListener.get()?.onNewMessage(cMessage, isPlaceholder)

        // An outgoing message that is not yet DELIVERED still reaches the listener but is kept out
        // of the room's last message. Incoming messages always pass this check.
        if (cMessage.direction == LiveConnectDirection.OUTGOING &&
            cMessage.outgoingStatus != LiveConnectOutgoingStatus.DELIVERED
        ) {
            return
        }

        // The isPlaceholder flag from the event is passed on here, unlike the other callbacks,
        // which pass false.
        roomManager.updateRoomLastMessage(cMessage, isPlaceholder)
    }

    /**
     * The room update uses the final element of the list. An empty list leaves the room's last
     * message unchanged.
     */
    override fun onSyncMessages(roomId: String, messages: List<MessageFacade>) {
        weakListener.get()?.let {
            // The whole list is mapped only when a listener resolves, and the last element is
            // wrapped again separately for the room update.
            it.onSyncMessages(roomId, messages.map { message -> LiveConnectMessageImpl(message) })
        }
        val message = messages.lastOrNull() ?: return
        roomManager.updateRoomLastMessage(LiveConnectMessageImpl(message), false)
    }

    override fun onUpdateMessage(message: MessageFacade) {
        val cMessage = LiveConnectMessageImpl(message)
        weakListener.get()?.onUpdateMessage(cMessage)

        // && binds tighter than ||, so this reads as INCOMING, or OUTGOING and DELIVERED. For
        // example, an outgoing update with any other status skips the room update.
        if (cMessage.direction == LiveConnectDirection.INCOMING ||
            cMessage.direction == LiveConnectDirection.OUTGOING &&
            cMessage.outgoingStatus == LiveConnectOutgoingStatus.DELIVERED
        ) {
            roomManager.updateRoomLastMessage(cMessage, false)
        }
    }
}
