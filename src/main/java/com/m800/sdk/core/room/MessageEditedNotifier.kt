/*
 * Reads the room id, sequence, editor id and new text from three JSON objects and reports the edit
 * to a chat listener; a missing key makes org.json throw before the listener is called.
 */
package com.m800.sdk.core.room

import org.json.JSONObject

internal class MessageEditedNotifier(private val toJson: JSONObject, private val fromJson: JSONObject, private val msgJson: JSONObject) : (M800ChatNotificationListener) -> Unit {
    override fun invoke(chatNotificationListener: M800ChatNotificationListener) {
        val roomId = toJson.getString("room")
        val seq = toJson.getLong("seq")
        val user = fromJson.getString("eid")
        val msg = msgJson.getString("text")
        chatNotificationListener.onMessageEdited(roomId, seq, user, msg)
    }
}
