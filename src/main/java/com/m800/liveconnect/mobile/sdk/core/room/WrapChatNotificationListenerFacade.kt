/*
 * Adapts a LiveConnectChatNotificationListener to the ChatNotificationListenerFacade, passing edit
 * and recall events through unchanged. Each call reads weakListener first; when it yields null the
 * event is dropped without error.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.facade.ChatNotificationListenerFacade
import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectChatNotificationListener

import java.lang.ref.WeakReference

private class WrapChatNotificationListenerFacade(
    val listener: LiveConnectChatNotificationListener
) : ChatNotificationListenerFacade {

    val weakListener = WeakReference(listener)

    override fun onMessageEdited(
        roomId: String,
        seq: Long,
        fromEid: String,
        text: String
    ) {
        weakListener.get()?.onMessageEdited(roomId, seq, fromEid, text)
    }

    override fun onMessageRecalled(roomId: String, seq: Long) {
        weakListener.get()?.onMessageRecalled(roomId, seq)
    }
}
