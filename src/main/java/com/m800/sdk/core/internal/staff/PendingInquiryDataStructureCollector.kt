/*
 * Starts a workspace inquiry fetch and returns at once, passing the caller's deferred and the
 * staff manager to a PendingInquiryCallback.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import kotlinx.coroutines.CompletableDeferred

internal class PendingInquiryDataStructureCollector(
    private val inquiryManager: LiveConnectInquiryManager,
    private val staffManager: LiveConnectStaffManagerImpl,
) {

    fun collect(deferred: CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure>) {
        // The deferred is handed to the callback rather than completed here.
        inquiryManager.getWorkspaceInquiries(10, PendingInquiryCallback(deferred, staffManager))
    }
}
