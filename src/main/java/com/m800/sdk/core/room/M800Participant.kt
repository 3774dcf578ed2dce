package com.m800.sdk.core.room

import android.os.Parcelable
import com.m800.sdk.core.auth.M800User
import java.util.Date

/**
 * Represents a single user participant in the room.
 */
interface M800Participant: Parcelable {
    /**
     * The member in the room.
     */
    val user: M800User

    /**
     * The time when the user joined the room.
     */
    val joinedTime: Date

    /**
     * The role of the member.
     */
    val role: String?

    /**
     * The status of the member.
     */
    val joinStatus: String?

    /**
     * The mute status of the microphone.
     */
    val isMicrophoneMute: Boolean

    /**
     * The state of the camera.
     */
    val isOpenCamera: Boolean

    /**
     * The phone number of this participant.
     */
    val phoneNumber: String?

    /**
     * The user who invites the participant to the room.
     */
    val inviter: String?
}
