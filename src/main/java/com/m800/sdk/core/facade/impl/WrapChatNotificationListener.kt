/*
 * Adapts a ChatNotificationListenerFacade to the SDK's M800ChatNotificationListener, forwarding
 * message edit and recall events with their arguments unchanged.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.facade.ChatNotificationListenerFacade
import com.m800.sdk.core.room.M800ChatNotificationListener

internal class WrapChatNotificationListener(val listener: ChatNotificationListenerFacade) :
    M800ChatNotificationListener {

    override fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String) {
        listener.onMessageEdited(roomId, seq, fromEid, text)
    }

    override fun onMessageRecalled(roomId: String, seq: Long) {
        listener.onMessageRecalled(roomId, seq)
    }
}
