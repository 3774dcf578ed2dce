package com.m800.sdk.core.facade

import com.m800.sdk.core.room.M800ConferenceEvent

/**
 * A view that delegates every read to the wrapped event, so values track that object rather than
 * being copied.
 */
class ConferenceEventFacade(
        private val m800ConferenceEvent: M800ConferenceEvent,
) {

    /**
     * Id of conference room that receive event.
     *
     * @return Id of conference room.
     */
    val conferenceId: String?
        get() = m800ConferenceEvent.conferenceId

    /**
     * Users carried by this conference event.
     *
     * @return Users of the event, or null if there are none.
     */
    val userList: List<ConferenceUserFacade>?
        get() = m800ConferenceEvent.users?.map { ConferenceUserFacade(it) }

}
