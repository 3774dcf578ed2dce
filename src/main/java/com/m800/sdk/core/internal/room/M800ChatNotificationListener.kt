/*
 * Callbacks for recalled or edited chat messages, identified by room id and seq.
 */
package com.m800.sdk.core.internal.room

interface M800ChatNotificationListener {
    fun onMessageRecalled(roomId: String, seq: Long)
    fun onMessageEdited(roomId: String, seq: Long, fromEid: String, text: String)
}
