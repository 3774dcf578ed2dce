/*
 * Starts a workspace-inquiries request on the room manager. A WorkspaceInquiryDataCallback then
 * completes the given CompletableDeferred with the result, so a coroutine can await the data.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager

import kotlinx.coroutines.CompletableDeferred

class PendingInquiryDataLambda(private val roomMgr: LiveConnectRoomManager) : Function1<CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?>, Unit> {
    override fun invoke(deferred: CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?>) {
        roomMgr.getWorkspaceInquiries(200, WorkspaceInquiryDataCallback(deferred))
    }

}
