/*
 * Holds one conference participant's profile, role, join status and media state, and decides which
 * actions the UI may offer. The per-target checks all start from canDoParticipantAction, which
 * compares the viewer passed in against this participant, then add a join-status or role
 * condition. The room-wide checks read only this participant's own role. Role, join status, mic,
 * camera and presence fields are var, so they can change on the same instance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.conversation.LiveConnectVideoType
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.LiveConnectParticipantSource
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import java.util.Date

data class LiveConnectConferenceParticipant(
    val eId: String,
    var name: String,
    val firstName: String,
    val lastName: String,
    var avatar: String?,
    var role: LiveConnectParticipantRole,
    var joinStatus: LiveConnectParticipantJoinStatus,
    var micState: MicState,
    val joinTime: Date,
    val isVisitor: Boolean = false,
    var isPresenter: Boolean = false,
    var isOpenCamera: Boolean = false,
    var contactProviderType: LiveConnectContactProviderType? = null,
    val inviter: String? = null,
    val source: LiveConnectParticipantSource? = null,
    var videoTrackType: LiveConnectVideoType? = null,
    var presence: M800ContactPresence? = null,
    var availability: LiveConnectStaffAvailability? = null,
) {

    /**
     * Rules are tried in order: acting on oneself is refused, a deputy may act on anyone but the
     * owner, and an owner may act on anyone else. A null viewer or any other role gets false; for
     * example, a deputy viewing the owner gets false.
     */
    fun canDoParticipantAction(currentUser: LiveConnectConferenceParticipant?): Boolean {
        if (currentUser?.eId == eId) return false

        if (currentUser?.role == LiveConnectParticipantRole.DEPUTY
            && this.role != LiveConnectParticipantRole.OWNER
        ) return true

        if (currentUser?.role == LiveConnectParticipantRole.OWNER) return true

        return false
    }

    /**
     * Invite is offered only to participants whose join status is BLOCK, on top of the viewer
     * permission check.
     */
    fun canInvite(currentUser: LiveConnectConferenceParticipant?) = canDoParticipantAction(currentUser) && joinStatus == LiveConnectParticipantJoinStatus.BLOCK

    fun canAssignDeputy(currentUser: LiveConnectConferenceParticipant?) = canDoParticipantAction(currentUser) && joinStatus == LiveConnectParticipantJoinStatus.JOINED && role == LiveConnectParticipantRole.MEMBER

    fun canRevokeDeputy(currentUser: LiveConnectConferenceParticipant?) = canDoParticipantAction(currentUser) && joinStatus == LiveConnectParticipantJoinStatus.JOINED && role == LiveConnectParticipantRole.DEPUTY

    /**
     * Visitors are excluded even when joined.
     */
    fun canKick(currentUser: LiveConnectConferenceParticipant?) = canDoParticipantAction(currentUser) && joinStatus == LiveConnectParticipantJoinStatus.JOINED && role != LiveConnectParticipantRole.VISITOR

    fun canMute(currentUser: LiveConnectConferenceParticipant?) = canDoParticipantAction(currentUser) && joinStatus == LiveConnectParticipantJoinStatus.JOINED

    /**
     * This takes no viewer and reads this participant's own role, unlike the per-target checks
     * above.
     */
    fun canSettingWebLink() = role == LiveConnectParticipantRole.OWNER || role == LiveConnectParticipantRole.DEPUTY

    fun canMuteAll() = role == LiveConnectParticipantRole.OWNER || role == LiveConnectParticipantRole.DEPUTY

    /**
     * There is no role or viewer check, so any joined participant qualifies.
     */
    fun canFocusParticipant() = joinStatus == LiveConnectParticipantJoinStatus.JOINED
}
