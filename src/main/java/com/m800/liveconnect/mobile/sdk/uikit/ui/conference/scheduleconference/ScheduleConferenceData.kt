/*
 * Wraps one scheduled-conference result together with an alert time and derives display facts from
 * it: whether the conference is ongoing, whether the current user hosts it or is on its reject
 * list, and its participant count and eids.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import com.m800.liveconnect.mobile.sdk.uikit.utils.ConferenceState
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult

data class ScheduleConferenceData(
    val scheduleConferenceResult: ScheduleConferenceResult.Result,
    val alertTime: Long? = 15
) {
    fun isOngoing(): Boolean {
        return scheduleConferenceResult.status == ConferenceState.ONGOING.value
    }

    fun isHost(): Boolean {
        return ScheduleConferenceHelper.isHost(scheduleConferenceResult.host)
    }

    /**
     * Returns null rather than false when the result carries no reject list.
     */
    fun isReject(): Boolean? {
        return scheduleConferenceResult.rejectList?.contains(ScheduleConferenceHelper.currentUserId)
    }

    /**
     * Counts the host exactly once. For example, participants [A, B] with host C give 3,
     * participants [C, A] give 2, and a null list gives 1, the host alone.
     */
    fun getParticipantCount(): Int {
        scheduleConferenceResult.participants?.let { participants ->
            val isIncludeHost = participants.any { it?.eid == scheduleConferenceResult.host }
            if (isIncludeHost) return participants.size
            else {
                return participants.toMutableList().apply {
                    add(ScheduleConferenceResult.Participant(eid = scheduleConferenceResult.host))
                }.size
            }
        } ?: return 1
    }

    fun getParticipantEidList(): List<String> {
        // Drops null entries, null eids and blank eids; a null participant list yields an empty
        // list.
        return scheduleConferenceResult.participants?.mapNotNull { it?.eid }?.filter { it.isNotBlank() } ?: listOf()
    }
}
