/*
 * Parcelable view of one room participant: user, role, join status and time, camera and microphone
 * flags, plus phone number, inviter and source strings.
 */
package com.m800.sdk.core.internal.room

import android.os.Parcelable

import com.m800.sdk.core.auth.CinnoxUser

import java.util.Date

interface M800Participant : Parcelable {
    val user: CinnoxUser
    val role: String?
    val isOpenCamera: Boolean
    val isMicrophoneMute: Boolean
    val joinedTime: Date
    val joinStatus: String?
    val phoneNumber: String?
    val inviter: String?
    val source: String?
}
