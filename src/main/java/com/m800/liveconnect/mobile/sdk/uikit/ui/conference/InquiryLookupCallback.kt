/*
 * Turns the two-argument getInquiry callback into a result on a CompletableDeferred. An error is
 * logged and becomes null; otherwise the inquiry completes the deferred, and that inquiry may
 * itself be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.CompletableDeferred

/**
 * 处理 getInquiry 结果
 */
internal class InquiryLookupCallback(
    private val deferred: CompletableDeferred<LiveConnectInquiry?>
) : (LiveConnectInquiry?, Throwable?) -> Unit {
    override fun invoke(inquiry: LiveConnectInquiry?, error: Throwable?) {
        if (error != null) {
            getLogger().errorException(
                "LC#CompletableDeferred",
                "checkIsTransferFromInquiry getInquiry failed",
                error
            )
            // Whoever awaits the deferred cannot tell a failed lookup from a missing inquiry,
            // because both give null.
            deferred.complete(null)
            return
        }

        deferred.complete(inquiry)
    }
}
