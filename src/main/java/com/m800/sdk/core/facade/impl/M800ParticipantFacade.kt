/*
 * Presents a room participant through the facade interface, reading each field from the wrapped
 * participant on every call.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.facade.ParticipantFacade
import com.m800.sdk.core.facade.UserFacade
import com.m800.sdk.core.room.M800Participant

import java.util.Date

class M800ParticipantFacade(private val participant: M800Participant)
    : ParticipantFacade {

    override fun getInviter(): String = participant.inviter

    override fun getJoinStatus(): String = participant.joinStatus

    override fun getJoinedTime(): Date = participant.joinedTime

    override fun getPhoneNumber(): String = participant.phoneNumber

    override fun getRole(): String = participant.role

    /**
     * Returns a new user wrapper on every call, so two calls give different objects around the
     * same user.
     */
    override fun getUser(): UserFacade = M800UserFacade(participant.user)

    override fun isMicrophoneMute(): Boolean = participant.isMicrophoneMute

    override fun isOpenCamera(): Boolean = participant.isOpenCamera
}
