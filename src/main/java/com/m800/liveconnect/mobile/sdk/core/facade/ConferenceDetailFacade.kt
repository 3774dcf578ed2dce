/*
 * Read-only conference state: recording, mute-on-entry, presenter, participants, web link info,
 * and whether participants may unmute themselves.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface ConferenceDetailFacade {
    fun isRecording(): Boolean
    fun isMuteOnEntry(): Boolean
    fun getPresenterEid(): String?
    fun getParticipantList(): List<ParticipantFacade>?
    fun getWebLinkInfo(): ConferenceWebLinkInfoFacade?
    fun isAllowParticipantUnMute(): Boolean
}
