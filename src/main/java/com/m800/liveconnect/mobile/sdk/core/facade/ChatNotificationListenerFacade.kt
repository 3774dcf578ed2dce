/*
 * Notified when a message, identified by room and sequence number, is recalled or edited.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface ChatNotificationListenerFacade {
    fun onMessageRecalled(roomId: String, seq: Long)

    fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String)
}
