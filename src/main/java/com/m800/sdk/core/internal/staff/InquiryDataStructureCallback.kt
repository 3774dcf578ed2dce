/*
 * Bridges a callback-style lookup of the inquiry data structure into a CompletableDeferred that
 * coroutine code can await. Errors are only logged through the staff manager.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import kotlinx.coroutines.CompletableDeferred

internal class InquiryDataStructureCallback(
    private val deferred: CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?>,
    private val staffManager: LiveConnectStaffManagerImpl
) : (LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?) -> Unit {
    override fun invoke(
        data: LiveConnectInquiryManager.WorkspaceInquiryDataStructure?,
        e: Throwable?
    ) {
        if (e != null) {
            staffManager.logger.errorException("LCStaffManager", "getPendingInquiry error", e)
        }
        // Completing even on error keeps waiters from hanging. They receive the given data,
        // possibly null, instead of an exception.
        deferred.complete(data)
    }
}
