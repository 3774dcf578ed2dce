/*
 * Requests one inquiry by id from the default LiveConnectCore staff manager and delivers the
 * result to UpdateInquiryCallback. If there is no default instance or no staff manager, run does
 * nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import kotlinx.coroutines.CoroutineScope

internal class UpdateInquiryCoroutine(
    private val inquiryId: String?,
    private val viewModel: InquiryDetailViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        LiveConnectCore.getDefaultInstance()?.staffManager?.getInquiryById(
            inquiryId,
            UpdateInquiryCallback(viewModel, scope)
        )
    }
}
