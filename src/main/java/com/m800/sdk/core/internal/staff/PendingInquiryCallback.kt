package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes the deferred with the workspace inquiries; a failed fetch is logged and completes it
 * with null, which the pending inquiry lookup reads as no inquiry.
 */
internal class PendingInquiryCallback(
    private val deferred: CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure>,
    private val staffManager: LiveConnectStaffManagerImpl
) : (LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?) -> Unit {

    override fun invoke(result: LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, throwable: Throwable?) {
        if (throwable != null) {
            staffManager.logger.errorException("LCStaffManager", "getWorkspaceInquiries error", throwable)
        }
        @Suppress("UNCHECKED_CAST")
        (deferred as CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?>).complete(result)
    }
}
