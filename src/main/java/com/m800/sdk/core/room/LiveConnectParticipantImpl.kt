/*
 * Wraps an M800Participant, mapping its raw join-status and role strings to enums and passing
 * other fields through. Resolving the user is the only extra work: both getUser and
 * getUserParallel try to load a staff profile and fall back to a visitor wrapper. The callback
 * form launches on a new Default-dispatcher scope, while the suspend form runs in the caller's
 * coroutine.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.M800Participant
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectVisitor
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveConnectParticipantImpl(
    private val participantFacade: M800Participant,
    private val m800Context: M800Context
) : LiveConnectInternalParticipant, LiveConnectParticipant {

    override val inviter: String?
        get() = participantFacade.inviter

    override val joinedTime: Date
        get() = participantFacade.joinedTime

    /**
     * Any string without a matching constant, including null, maps to UNKNOWN.
     */
    override val joinStatus: LiveConnectParticipantJoinStatus
        get() = LiveConnectParticipantJoinStatus.fromValue(participantFacade.joinStatus)

    /**
     * A null or unmatched role maps to MEMBER, the constant whose value is the empty string.
     */
    override val role: LiveConnectParticipantRole
        get() = LiveConnectParticipantRole.fromValue(participantFacade.role)

    override fun getUser(callback: (LiveConnectUserBase<*>?, Throwable?) -> Unit) {
        // The callback runs on a Default-dispatcher thread rather than the caller's, and when it
        // is invoked its error argument is null.
        CoroutineScope(Dispatchers.Default).launch {
            val user = participantFacade.user
            val staff = LiveConnectStaff(m800Context, user)
            // A user without a staff profile is treated as a visitor
            val profile: LiveConnectStaffProfile? = deferize<LiveConnectStaffProfile?> {
                // The profile callback's error argument is discarded, so only a non-null profile
                // makes this user a staff member; a failed lookup yields a visitor.
                staff.getProfile(false) { profile, _ ->
                    complete(profile)
                }
            }.await()
            callback(profile?.let { staff } ?: LiveConnectVisitor(user), null)
        }
    }

    override suspend fun getUserParallel(): LiveConnectUserBase<*> {
        val user = participantFacade.user
        val staff = LiveConnectStaff(m800Context, user)
        // Any Exception thrown by getProfile yields a visitor, and the returned profile itself is
        // not checked for null.
        return try {
            staff.getProfile(false)
            staff
        } catch (e: Exception) {
            LiveConnectVisitor(user)
        }
    }

    override val userEId: String
        get() = participantFacade.user.eId

    override val phoneNumber: String?
        get() = participantFacade.phoneNumber

    override val isMicrophoneMute: Boolean
        get() = participantFacade.isMicrophoneMute

    override val isOpenCamera: Boolean
        get() = participantFacade.isOpenCamera
}
