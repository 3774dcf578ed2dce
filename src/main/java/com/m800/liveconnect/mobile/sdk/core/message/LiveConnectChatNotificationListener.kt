/*
 * Receives notice that a room message, found by its seq, was recalled or edited.
 */
package com.m800.liveconnect.mobile.sdk.core.message

interface LiveConnectChatNotificationListener {

    fun onMessageRecalled(roomId: String, seq: Long)

    fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String)
}
