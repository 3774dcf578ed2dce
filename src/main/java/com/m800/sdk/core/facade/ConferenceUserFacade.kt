package com.m800.sdk.core.facade

import com.m800.sdk.core.room.M800ConferenceUser

/**
 * Reads through to the wrapped user on each access.
 */
class ConferenceUserFacade(
        private val m800ConferenceUser: M800ConferenceUser,
) {
    /**
     * Id of current user.
     *
     * @return Id of current user.
     */
    val eId: String?
        get() = m800ConferenceUser.eId

    /**
     * Device id of current user.
     *
     * @return Device Id of current user.
     */
    val deviceId: String?
        get() = m800ConferenceUser.deviceId

    /**
     * Retrieve mute status of current user.
     *
     * @return **true** : current user is muted.<br></br>
     * **false** : current user is unmuted.<br></br>
     */
    val isMute: Boolean?
        get() = m800ConferenceUser.isMute

    /**
     * Check if current user is speaking or not.
     *
     * @return **true** : current user is speaking.<br></br>
     * **false** : current user is not speaking.<br></br>
     * **null** : current user is not in this conference call.
     */
    val isSpeaking: Boolean?
        get() = m800ConferenceUser.isSpeaking

}
