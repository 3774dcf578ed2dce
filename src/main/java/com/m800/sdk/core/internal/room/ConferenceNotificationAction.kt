/*
 * Captures a conference notification's type and payload; applying it to a listener hands parsing
 * and dispatch to the room manager.
 */
package com.m800.sdk.core.internal.room

private class ConferenceNotificationAction(
    private val impl: M800RoomManagerImpl,
    private val type: String,
    private val map: Map<String, Any>
 ) : (M800ConferenceNotificationListener) -> Unit
{
    override fun invoke(listener: M800ConferenceNotificationListener) {
        impl.handleConferenceNotification(type, map, listener)
    }
}
