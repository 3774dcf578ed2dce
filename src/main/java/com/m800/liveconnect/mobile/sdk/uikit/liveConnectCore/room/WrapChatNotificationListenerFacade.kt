/*
 * Forwards message-recall and message-edit notifications to the listener reference it holds, and
 * drops an event silently when that reference is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.facade.ChatNotificationListenerFacade
import com.m800.sdk.core.message.LiveConnectChatNotificationListener

import java.lang.ref.WeakReference

internal class WrapChatNotificationListenerFacade(val listener: LiveConnectChatNotificationListener)
    : ChatNotificationListenerFacade {
    /**
     * LiveConnectRoomManagerImpl compares this reference against listeners to find this wrapper
     * again when unregistering.
     */
    val weakListener = WeakReference(listener)

    override fun onMessageRecalled(roomId: String, seq: Long) {
        weakListener.get()?.apply {
            onMessageRecalled(roomId, seq)
        }
    }

    override fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String) {
        weakListener.get()?.apply {
            onMessageEdited(roomId, seq, fromEid, text)
        }
    }
}
