/*
 * Binds a conference event's type and payload so the room manager can handle it once for each
 * event listener.
 */
package com.m800.sdk.core.internal.room

private class ConferenceEventAction(
    private val impl: M800RoomManagerImpl,
    private val type: String,
    private val map: Map<String, Any>
) : (M800ConferenceEventListener) -> Unit {

    override fun invoke(listener: M800ConferenceEventListener) {
        impl.handleConferenceEventNotification(type, map, listener)
    }
}
