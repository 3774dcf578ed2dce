/*
 * Presents a participant facade through the public participant API, reading every property from
 * the facade on each access and mapping string codes to enums. The participant's user is resolved
 * in two ways. getUser launches a Default-dispatcher coroutine and reports through a callback.
 * getUserParallel suspends instead. Both build a staff wrapper first and fall back to a visitor
 * when the staff profile lookup does not succeed.
 */
package com.m800.liveconnect.mobile.sdk.core.room

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.facade.ParticipantFacade
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaff
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffProfile
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitor

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveConnectParticipantImpl(
        private val participantFacade: ParticipantFacade,
        private val liveConnectContext: LiveConnectContext
) : LiveConnectParticipant, LiveConnectInternalParticipant {

    /**
     * Any null or unrecognised code maps to UNKNOWN rather than throwing.
     */
    override val joinStatus: LiveConnectParticipantJoinStatus get() {
        return LiveConnectParticipantJoinStatus.fromValue(participantFacade.joinStatus)
    }

    override val joinedTime: Date get() {
        return participantFacade.joinedTime
    }

    override val phoneNumber: String get() {
        return participantFacade.phoneNumber
    }

    /**
     * Codes other than "owner" or "deputy", including null, map to MEMBER.
     */
    override val role: LiveConnectParticipantRole get() {
        return LiveConnectParticipantRole.fromValue(participantFacade.role)
    }

    /**
     * The callback runs on a Default-dispatcher thread, not the caller's, and its error argument
     * is always null.
     */
    override fun getUser(callback: (user: LiveConnectUserBase<*>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            val userFacade = participantFacade.user
            val user = LiveConnectStaff(liveConnectContext, userFacade)
            // A user without a staff profile is treated as a visitor
            deferize<LiveConnectStaffProfile?> {
                // Any lookup error is discarded, so a failure completes with a null profile just
                // like a missing one.
                user.getProfile(forceUpdate = false) { userProfile, _ ->
                    complete(userProfile)
                }
            }.await()?.let {
                callback.invoke(user, null)
                return@launch
            }

            return@launch callback.invoke(LiveConnectVisitor(userFacade), null)
        }
    }

    override val userEId: String get() {
        return participantFacade.user.eId
    }

    /**
     * Only a thrown Exception selects the visitor, and the profile value itself is not inspected.
     */
    override suspend fun getUserParallel(): LiveConnectUserBase<*> {
        val userFacade = participantFacade.user
        val user = LiveConnectStaff(liveConnectContext, userFacade)
        try {
            user.getProfile(forceUpdate = false)
            return user
        } catch (exception: Exception) {
            return LiveConnectVisitor(userFacade)
        }
    }

    override val isMicrophoneMute: Boolean get() {
        return participantFacade.isMicrophoneMute
    }

    override val isOpenCamera: Boolean get() {
        return participantFacade.isOpenCamera
    }
}
