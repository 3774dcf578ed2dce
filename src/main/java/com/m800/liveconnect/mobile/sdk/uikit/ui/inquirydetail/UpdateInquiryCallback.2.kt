/*
 * Handles the result of an inquiry lookup for InquiryDetailViewModel. An error is only logged and
 * leaves inquiryLiveData unchanged. Otherwise the result, even a null one, is posted, and a
 * profile fetch starts only for a non-null inquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlinx.coroutines.CoroutineScope

internal class UpdateInquiryCallback(
    private val viewModel: InquiryDetailViewModel,
    private val scope: CoroutineScope
) : (LiveConnectInquiry?, Throwable?) -> Unit {
    override fun invoke(inquiry: LiveConnectInquiry?, error: Throwable?) {
        if (error != null) {
            logger.w("LC#${CoroutineScope::class.java.simpleName}", " updateInquiry error = ${error.message}")
            return
        }
        viewModel.inquiryLiveData.postValue(inquiry)
        if (inquiry != null) {
            viewModel.fetchProfile(inquiry)
        }
    }
}
