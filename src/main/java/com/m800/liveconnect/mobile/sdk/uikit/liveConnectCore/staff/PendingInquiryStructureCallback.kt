/*
 * Completes the held deferred with the workspace inquiry structure it receives. The throwable is
 * ignored, so an error reaches awaiters only as whatever data came, possibly null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.room.LiveConnectInquiryManager

import kotlinx.coroutines.CompletableDeferred

class PendingInquiryStructureCallback(
    private val deferred: CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?>,
) : (LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?) -> Unit {
    override fun invoke(
        data: LiveConnectInquiryManager.WorkspaceInquiryDataStructure?,
        throwable: Throwable?,
    ) {
        // A later call leaves the first completed value in place.
        deferred.complete(
            data,
        )
    }
}
