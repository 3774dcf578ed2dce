/*
 * Asks the room manager for workspace inquiries, with 200 as the first argument, and completes
 * deferred with the result through PendingInquiryStructureCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.room.LiveConnectInquiryManager
import com.m800.sdk.core.room.LiveConnectRoomManager

import kotlinx.coroutines.CompletableDeferred

fun pendingInquiryStructure(
    roomMgr: LiveConnectRoomManager,
    deferred: CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?>,
) {
    roomMgr.getWorkspaceInquiries(
        200,
        PendingInquiryStructureCallback(
            deferred = deferred,
        ),
    )
}
