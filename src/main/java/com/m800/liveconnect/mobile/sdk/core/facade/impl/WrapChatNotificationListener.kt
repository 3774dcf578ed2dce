/*
 * Forwards room chat notifications about edited and recalled messages from
 * M800ChatNotificationListener to a ChatNotificationListenerFacade, with the same arguments.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.ChatNotificationListenerFacade
import com.m800.sdk.core.room.M800ChatNotificationListener

/**
 * Because it is a private top-level class, it can only be created within this file.
 */
private class WrapChatNotificationListener(val listener: ChatNotificationListenerFacade) : M800ChatNotificationListener {
    override fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String) {
        listener.onMessageEdited(roomId, seq, fromEid, text)
    }

    override fun onMessageRecalled(roomId: String, seq: Long) {
        listener.onMessageRecalled(roomId, seq)
    }
}
