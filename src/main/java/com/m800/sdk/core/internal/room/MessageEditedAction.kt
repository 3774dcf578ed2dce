/*
 * Reports a message edit to a chat listener, taking room and sequence from the recipient JSON,
 * editor from the sender JSON and text from the message JSON.
 */
package com.m800.sdk.core.internal.room

import org.json.JSONObject

private class MessageEditedAction (
    private val toJson: JSONObject,
    private val fromJson: JSONObject,
    private val msgJson: JSONObject
) : (M800ChatNotificationListener) -> Unit {
    override fun invoke(listener: M800ChatNotificationListener) {
        // getString and getLong throw JSONException on a missing key, so a malformed payload stops
        // before the listener runs.
        val roomId = toJson.getString("room")
        val seq = toJson.getLong("seq")
        val eid = fromJson.getString("eid")
        val newMessage = msgJson.getString("text")

        listener.onMessageEdited(
            roomId, seq, eid, newMessage
        )
    }
}
