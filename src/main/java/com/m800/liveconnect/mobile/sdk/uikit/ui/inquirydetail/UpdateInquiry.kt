/*
 * Fetches an inquiry by id through the default LiveConnectCore staff manager;
 * UpdateInquiryCallback then updates the view model.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateInquiry(model: ChatroomInfoViewModel, inquiryId: String?) {
    if (inquiryId == null) return

    // Returns quietly when there is no default instance or staff manager.
    val staffManager = LiveConnectCore.defaultInstance?.staffManager ?: return
    staffManager.getInquiryById(inquiryId, UpdateInquiryCallback(model, this@updateInquiry))
}
