package com.m800.sdk.core.facade

import java.util.Date

/**
 * All fields are non-null; phoneNumber is meaningful only for PSTN participants.
 */
interface ParticipantFacade {
    /**
     * The user of this participant
     */
    val user: UserFacade

    /**
     * User Id who adds this user to the conference call
     */
    val inviter: String

    /**
     * Join status of the participant
     */
    val joinStatus: String

    /**
     * the joined time of the participant
     */
    val joinedTime: Date

    /**
     * user role information in the conference call
     */
    val role: String

    /**
     * Get phone number of the participant if it is PSTN user
     */
    val phoneNumber: String

    /**
     * Whether this participant open his camera.
     *
     * @return **true** : he camera is open.<br></br>
     * **false** : his camera is close.<br></br>
     */
    val isOpenCamera: Boolean

    /**
     * get mute status of this participant.
     *
     * @return **true** : the microphone is mute.<br></br>
     * **false** : the microphone is not mute.
     */
    val isMicrophoneMute: Boolean
}
