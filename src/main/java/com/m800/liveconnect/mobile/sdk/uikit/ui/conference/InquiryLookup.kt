package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.CompletableDeferred

/**
 * 通过 inquiryId 获取 LiveConnectInquiry
 */
internal class InquiryLookup(private val inquiryId: String) {
    suspend operator fun invoke(deferred: CompletableDeferred<LiveConnectInquiry?>) {
        // The deferred is completed with null if there is no default instance or inquiry manager;
        // otherwise it is completed through the callback.
        val inquiryManager = LiveConnectCore.getDefaultInstance()?.inquiryManager
            ?: run { deferred.complete(null); return }
        inquiryManager.getInquiry(
            inquiryId,
            InquiryLookupCallback(deferred)
        )
    }
}
