package com.m800.sdk.core.message

/**
 * Callbacks for changes to messages already delivered, identified by room id and sequence number.
 */
interface LiveConnectChatNotificationListener {
    /**
     * Listens to message edited notification, only trigger when a message is edited
     * @param roomId roomId of message
     * @param seq seq of affected message
     * @param fromEid eid of message sender
     * @param text updated text of message
     */
    fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String)

    /**
     * Listens to message recalled notification, only trigger when a message is recalled
     * @param roomId roomId of message
     * @param seq seq of affected message
     */
    fun onMessageRecalled(roomId: String, seq: Long)
}
