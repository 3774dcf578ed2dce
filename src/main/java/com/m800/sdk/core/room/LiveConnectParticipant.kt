/*
 * Describes one room member: who invited them, when and how they joined, their role, microphone
 * and camera state, and an asynchronous user lookup.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.auth.LiveConnectUserBase
import java.util.Date

interface LiveConnectParticipant {
    val inviter: String?

    val joinedTime: Date

    val joinStatus: LiveConnectParticipantJoinStatus

    val role: LiveConnectParticipantRole

    val isMicrophoneMute: Boolean

    val isOpenCamera: Boolean

    val phoneNumber: String?

    fun getUser(callback: (LiveConnectUserBase<*>?, Throwable?) -> Unit)

    val userEId: String
}
