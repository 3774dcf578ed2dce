/*
 * Captures a scheduled conference notification's type and payload; for each listener the room
 * manager does the handling.
 */
package com.m800.sdk.core.internal.room

private class ScheduleConferenceNotificationAction(
    private val impl: M800RoomManagerImpl,
    private val type: String,
    private val map: Map<String, Any>
 ) : (M800ScheduleConferenceListener) -> Unit
{
    override fun invoke(listener: M800ScheduleConferenceListener) {
        impl.handleScheduleConferenceNotification(type, map, listener)
    }
}
