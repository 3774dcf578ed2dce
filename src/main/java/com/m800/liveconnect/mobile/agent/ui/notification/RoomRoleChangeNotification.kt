/*
 * Posts a conference notification telling the current user they were made deputy, or are no longer
 * deputy, in a room. It awaits a callback lookup of the updater's display name and finds the
 * current user in the event's user list by eId. The assign or revoke strings are chosen from that
 * user's room role, and the result goes to the UI notification center along with a pending intent.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.room.LiveConnectRoomEventAction

internal suspend fun MainNotificationManager.notifyRoomRoleChange(eventAction: LiveConnectRoomEventAction, roomId: String) {
    // The name is empty when updateBy is missing or the lookup completes with null, so the title
    // then shows no updater name.
    val updaterName = eventAction.updateBy?.let { updateBy -> deferize<String?> { lookUpContactName(updateBy, this) }.await() } ?: ""
    // The user is null when there is no core instance, no signed-in user or no matching eId, and
    // then every text below takes the revoke branch.
    val user = eventAction.userList?.firstOrNull { it.eId == LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId }
    val subject = eventAction.subject
    // All three texts branch on the same check: DEPUTY picks the assign strings, and any other
    // role or a null user picks the revoke or unassign strings.
    val title =
        if (user?.roomRole == LiveConnectParticipantRole.DEPUTY)
            String.format(
                context.getString(R.string.lc_conference_assign_deputy_self_title),
                updaterName
            )
        else
            String.format(
                context.getString(R.string.lc_conference_revoke_deputy_self_title),
                updaterName
            )
    val notificationTitle =
        if (user?.roomRole == LiveConnectParticipantRole.DEPUTY)
            context.getString(R.string.lc_conference_assign_you_deputy_common_title)
        else
            context.getString(R.string.lc_conference_unassign_you_deputy_common_title)
    val message =
        if (user?.roomRole == LiveConnectParticipantRole.DEPUTY)
            context.getString(R.string.lc_conference_assign_you_deputy_common_text)
        else
            context.getString(R.string.lc_conference_unassign_you_deputy_common_text)
    // Nothing is shown when getInstance returns null; roomId and subject pass through from the
    // event unchanged.
    LiveConnectUINotificationCenterImpl.getInstance(context)?.showConferenceActionUINotification(roomId, subject, title, makePendingIntent(), notificationTitle, message)
}
