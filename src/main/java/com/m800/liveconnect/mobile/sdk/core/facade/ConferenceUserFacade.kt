/*
 * Wraps an M800ConferenceUser and passes through its eId, mute state, device id and speaking state
 * unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.sdk.core.room.M800ConferenceUser

class ConferenceUserFacade(private val m800ConferenceUser: M800ConferenceUser) {
    fun getEId(): String? {
        return m800ConferenceUser.eId
    }

    /**
     * Returns Boolean?, so callers must treat null separately from false.
     */
    fun isMute(): Boolean? {
        return m800ConferenceUser.isMute
    }

    fun getDeviceId(): String? {
        return m800ConferenceUser.deviceId
    }

    fun isSpeaking(): Boolean? {
        return m800ConferenceUser.isSpeaking
    }
}
