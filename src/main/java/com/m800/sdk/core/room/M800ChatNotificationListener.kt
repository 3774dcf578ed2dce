package com.m800.sdk.core.room

/**
 * Delivers edits and recalls of existing messages, identified by room id and sequence number.
 */
interface M800ChatNotificationListener {

    /**
     * There is message edit event arrive.
     */
    fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String)

    /**
     * There is message recalled event has arrive.
     */
    fun onMessageRecalled(roomId: String, seq: Long)

}
