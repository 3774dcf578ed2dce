package com.m800.sdk.core.facade

/**
 * Listener for edited and recalled chat messages.
 */
interface ChatNotificationListenerFacade {

    /**
     * A message is identified by room id plus sequence number; seq alone is not unique across
     * rooms.
     */
    fun onMessageRecalled(roomId: String, seq: Long)

    /**
     * text carries the new content of the edited message.
     */
    fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String)

}
