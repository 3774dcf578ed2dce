/*
 * Relays M800 message events to a LiveConnect listener and keeps the room manager's record of each
 * room's last message current. Every callback first wraps the M800Message in
 * LiveConnectMessageImpl and notifies the listener, which is read through a weak reference and
 * skipped when absent. It then decides whether to call updateRoomLastMessage. Cancellations reach
 * only the listener, and new or updated outgoing messages count only once they are delivered.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room.LiveConnectRoomManagerImpl
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectDirection
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectOutgoingStatus
import com.m800.sdk.core.message.LiveConnectMessageImpl
import com.m800.sdk.core.message.LiveConnectMessageListener
import com.m800.sdk.core.message.M800Message
import com.m800.sdk.message.M800MessageListener
import java.lang.ref.WeakReference

internal class WrapMessageListener internal constructor(
    listener: LiveConnectMessageListener,
    val roomManager: LiveConnectRoomManagerImpl
) : M800MessageListener {
    val weakListener: WeakReference<LiveConnectMessageListener?> =
        WeakReference<LiveConnectMessageListener?>(listener)

    override fun onCancelledMessage(message: M800Message) {
        val liveConnectMessage = LiveConnectMessageImpl(message)

        weakListener.get()?.onCancelledMessage(liveConnectMessage)
        
    }

    override fun onDeleteMessage(message: M800Message) {
        val liveConnectMessage = LiveConnectMessageImpl(message)
        weakListener.get()?.onDeleteMessage(liveConnectMessage)

        // The deleted message itself is passed as the room's last message, with isPlaceholder
        // false, whatever its direction or status.
        roomManager.updateRoomLastMessage(liveConnectMessage, false)
    }

    override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {
        val liveConnectMessage = LiveConnectMessageImpl(message)
        weakListener.get()?.onNewMessage(liveConnectMessage, isPlaceholder)

        // Outgoing messages only become the room's last message once delivered
        if (liveConnectMessage.direction == LiveConnectDirection.OUTGOING &&
            liveConnectMessage.outgoingStatus != LiveConnectOutgoingStatus.DELIVERED
        ) {
            // The listener has already been told about the message before this early return, so
            // only the room update is skipped.
            return
        }
        roomManager.updateRoomLastMessage(liveConnectMessage, isPlaceholder)        
    }

    override fun onSyncMessages(roomId: String, messages: List<M800Message>) {
        weakListener.get()?.onSyncMessages(roomId, messages.map { LiveConnectMessageImpl(it) })

        // Only the final element of the list is used as the room's last message; an empty sync
        // still notifies the listener, with an empty list, and then stops here.
        val lastMessage = messages.lastOrNull() ?: return
        roomManager.updateRoomLastMessage(LiveConnectMessageImpl(lastMessage), false)
        
    }

    override fun onUpdateMessage(message: M800Message) {
        val  liveConnectMessage = LiveConnectMessageImpl(message)
        weakListener.get()?.onUpdateMessage(liveConnectMessage)
        
        // The room is updated only for incoming messages or for outgoing ones whose status is
        // DELIVERED, and isPlaceholder is always false here.
        if (liveConnectMessage.direction == LiveConnectDirection.INCOMING ||
            (
                    liveConnectMessage.direction == LiveConnectDirection.OUTGOING &&
                            liveConnectMessage.outgoingStatus == LiveConnectOutgoingStatus.DELIVERED
                    )
        ) {
            roomManager.updateRoomLastMessage(liveConnectMessage, false)
        }
    }

}
