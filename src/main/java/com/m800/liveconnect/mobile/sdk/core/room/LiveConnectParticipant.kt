/*
 * Describes a room participant: a callback-based user lookup that reports a user or an error, plus
 * read-only join, role, contact and media state.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import java.util.Date

interface LiveConnectParticipant {
    fun getUser(callback: (LiveConnectUserBase<*>?, Throwable?) -> Unit)
    val joinStatus: LiveConnectParticipantJoinStatus
    val role: LiveConnectParticipantRole
    val userEId: String
    val phoneNumber: String
    val joinedTime: Date
    val isMicrophoneMute: Boolean
    val isOpenCamera: Boolean
}
