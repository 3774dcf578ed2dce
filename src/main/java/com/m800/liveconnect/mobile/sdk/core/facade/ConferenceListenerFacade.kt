/*
 * Conference event callbacks per room: web link changes, mute and speaking updates as
 * ConferenceEventFacade, and per-user video toggles.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface ConferenceListenerFacade {
    fun onWebLinkChange(roomId: String, webLinkInfo: ConferenceWebLinkInfoFacade)
    fun onMuteStatusChange(roomId: String, conferenceEventFacade: ConferenceEventFacade)
    fun onSpeak(roomId: String, conferenceEventFacade: ConferenceEventFacade)
    fun onVideoEvent(roomId: String, eId: String, type: String, enable: Boolean)
}
