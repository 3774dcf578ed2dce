/*
 * Wraps an M800ConferenceEvent, exposing its conference id and its users as ConferenceUserFacade
 * objects.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.sdk.core.room.M800ConferenceEvent

class ConferenceEventFacade(private val m800ConferenceEvent: M800ConferenceEvent) {

    fun getConferenceId(): String? {
        return m800ConferenceEvent.conferenceId
    }

    fun getUserList(): List<ConferenceUserFacade>? {
        // A null users list yields null, not an empty list.
        return m800ConferenceEvent.users?.map {
            ConferenceUserFacade(it)
        }
    }
}
