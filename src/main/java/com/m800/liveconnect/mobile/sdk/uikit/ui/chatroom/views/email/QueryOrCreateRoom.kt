/*
 * Finds or creates an engagement room from the given ids and the recipient's display name and
 * email, then completes the deferred with the resulting room, which may be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateEngagementRoom
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal suspend fun LiveConnectSendEmailFragment.queryOrCreateRoom(
    eid: String,
    staffEid: String,
    channelId: String,
    deferred: CompletableDeferred<LiveConnectRoom?>
) {
    // Missing recipient info falls back to empty strings, so the lookup still runs.
    val userName = mViewModel.toUserEmailInfo?.displayName ?: ""
    val userEmail = mViewModel.toUserEmailInfo?.displayEmail ?: ""

    deferred.complete(
        queryOrCreateEngagementRoom(eid, staffEid, userName, userEmail, channelId))
}
