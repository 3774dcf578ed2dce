/*
 * Describes one room participant: the linked user, phone number, join time, role and join status
 * as nullable values, plus non-null microphone and camera flags.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import java.util.Date

interface ParticipantFacade {

    fun getUser(): UserFacade?
    fun getPhoneNumber(): String?
    fun getJoinedTime(): Date?
    fun getRole(): String?
    fun getJoinStatus(): String?
    fun isMicrophoneMute(): Boolean
    fun isOpenCamera(): Boolean
}
