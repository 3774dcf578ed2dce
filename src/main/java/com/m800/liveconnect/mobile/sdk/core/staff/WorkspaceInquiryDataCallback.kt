/*
 * Bridges a callback-style workspace-inquiries lookup to a coroutine by completing the held
 * CompletableDeferred with the returned data.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryManager

import kotlinx.coroutines.CompletableDeferred

class WorkspaceInquiryDataCallback(private val deferred: CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?>) : Function2<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, Throwable?, Unit> {
    override fun invoke(data: LiveConnectInquiryManager.WorkspaceInquiryDataStructure?, throwable: Throwable?) {
        // complete has an effect only the first time; a later call on an already completed
        // deferred returns false and changes nothing.
        deferred.complete(data)
    }

}
