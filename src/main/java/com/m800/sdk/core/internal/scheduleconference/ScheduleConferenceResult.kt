/*
 * Plain data classes describing scheduled conferences, their participants and web-link settings,
 * plus list and join results; every property is nullable and defaults to null, so any field may be
 * absent.
 */
package com.m800.sdk.core.internal.scheduleconference

/**
 * Acts only as a namespace for the nested classes and holds no state itself.
 */
class ScheduleConferenceResult {
    /**
     * Nothing here ties participatedCount to the size of scheduleConferenceList.
     */
    data class ScheduleConferenceListResult(
        val participatedCount: Int? = null,
        val scheduleConferenceList: List<Result>? = null
    )

    /**
     * Start and end times are Long while createdAt is a String; no unit, format or ordering is
     * enforced here.
     */
    data class Result(
        val allowParticipantUnmute: Boolean? = null,
        val callout: Boolean? = null,
        val confId: String? = null,
        val createdAt: String? = null,
        val description: String? = null,
        val dialString: String? = null,
        val host: String? = null,
        val muteOnEntry: Boolean? = null,
        val originRoomId: String? = null,
        val participants: List<Participant>? = null,
        val roomId: String? = null,
        val scheduledEndTime: Long? = null,
        val scheduledId: String? = null,
        val scheduledStartTime: Long? = null,
        val status: String? = null,
        val subject: String? = null,
        val weblinkSetting: WeblinkSetting? = null,
        val rejectList: List<String>? = null
    )

    data class Participant(
        val eid: String? = null,
        val phoneNumber: String? = null
    )

    data class WeblinkSetting(
        val enable: Boolean? = null,
        val link: String? = null,
        val smsVerifyRequired: Boolean? = null,
        val token: String? = null
    )

    data class JoinResult(
        val message: String? = null
    )
}
