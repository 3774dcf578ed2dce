package com.m800.sdk.core.internal.room.history

/**
 * One participant of a scheduled conference.
 */
interface M800IMScheduleConfParticipantHistory {

    val eid: String?

    val email: String?

    val isHost: Boolean?
}
