/*
 * Forwards message callbacks to a weakly held listener and keeps each room's last message in the
 * room manager up to date. Each callback first gives the message to the listener, if it is still
 * reachable, and then updates the room manager. Deletes and synced batches always update it. New
 * messages update it unless they are undelivered outgoing messages; updated messages update it
 * only when incoming or delivered outgoing.
 */
package com.m800.sdk.message

import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoomManagerImpl
import java.lang.ref.WeakReference

internal class WrapMessageListener internal constructor(
    listener: LiveConnectMessageListener,
    val roomManager: LiveConnectRoomManagerImpl
) : M800MessageListener {
    /**
     * Held weakly so this wrapper does not keep the listener alive; once it is collected,
     * callbacks still update the room manager.
     */
    val weakListener: WeakReference<LiveConnectMessageListener?> =
        WeakReference<LiveConnectMessageListener?>(listener)

    override fun onCancelledMessage(message: M800Message) {
        weakListener.get()?.onCancelledMessage(message)
    }

    override fun onDeleteMessage(message: M800Message) {
        weakListener.get()?.onDeleteMessage(message)
        roomManager.updateRoomLastMessage(message, false)
    }

    override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {
        weakListener.get()?.onNewMessage(message, isPlaceholder)

        // Outgoing messages only become the room's last message once delivered
        if (message.direction == M800Message.Direction.OUTGOING &&
            message.outgoingStatus != M800Message.OutgoingStatus.DELIVERED
        ) {
            return
        }
        roomManager.updateRoomLastMessage(message, isPlaceholder)
    }

    override fun onSyncMessages(roomId: String, messages: List<M800Message>) {
        weakListener.get()?.onSyncMessages(roomId, messages)

        // An empty batch changes nothing; only the list's last element is passed on.
        val lastMessage = messages.lastOrNull() ?: return
        roomManager.updateRoomLastMessage(lastMessage, false)
    }

    override fun onUpdateMessage(message: M800Message) {
        weakListener.get()?.onUpdateMessage(message)

        // Stricter than onNewMessage: only these two cases update the room.
        if (message.direction == M800Message.Direction.INCOMING ||
            (message.direction == M800Message.Direction.OUTGOING &&
                    message.outgoingStatus == M800Message.OutgoingStatus.DELIVERED)
        ) {
            roomManager.updateRoomLastMessage(message, false)
        }
    }
}
