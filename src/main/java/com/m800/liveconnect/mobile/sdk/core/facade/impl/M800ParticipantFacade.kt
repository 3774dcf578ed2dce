/*
 * Presents an M800Participant as a ParticipantFacade, reading each field from the wrapped
 * participant on every call.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.ParticipantFacade
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade
import com.m800.sdk.core.room.M800Participant
import java.util.Date

internal class M800ParticipantFacade(private val participant: M800Participant) : ParticipantFacade {
    override fun getJoinStatus(): String {
        return participant.joinStatus
    }

    override fun getJoinedTime(): Date? {
        // Null when the participant has no join time.
        return participant.joinedTime
    }

    override fun getPhoneNumber(): String {
        return participant.phoneNumber
    }

    override fun getRole(): String {
        return participant.role
    }

    override fun getUser(): UserFacade {
        // Builds a new M800UserFacade around the participant's current user on each call, so
        // repeated calls return distinct wrapper objects.
        return M800UserFacade(participant.user)
    }

    override fun isMicrophoneMute(): Boolean {
        return participant.isMicrophoneMute
    }

    override fun isOpenCamera(): Boolean {
        return participant.isOpenCamera
    }
}
