package com.m800.sdk.core.facade

/**
 * All fields are non-null, so implementations must supply values even when a feature such as the
 * web link is off.
 */
interface ConferenceDetailFacade {
    /**
     * The presenter id of the conference call
     */
    val presenterEid: String

    /**
     * Whether the session recorded
     *
     * @result **true** : the conference call session has been recorded<br></br>
     * **false** : otherwise
     */
    val isRecording: Boolean

    /**
     * Whether the participant is mute on entry.
     *
     * @return **true** : the participant is default mute after joining the conference call.
     * **false** : the participant is unmute after joining the conference call.
     */
    val isMuteOnEntry: Boolean

    /**
     * Whether others can unmute participant in the conference call.
     *
     * @return **true** : others allow to unmute participant.
     * **false** : others not allow to unmute participant.
     */
    val isAllowParticipantUnMute: Boolean

    /**
     * Link information associated with the conference
     */
    val webLinkInfo: ConferenceWebLinkInfoFacade

    /**
     * Participant information associated with the conference
     */
    val participantList: List<ParticipantFacade>
}
