/*
 * Acts on the answer to a take-over confirmation: yes logs a take-over analytics action and asks
 * the fragment's current room to take over the inquiry, reporting through
 * ChatroomInfoTakeOverCallback; no does nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics

internal class TakeOverConfirmCallback(
    private val view: View,
    private val fragment: ChatroomInfoFragment,
    private val inquiryData: InquiryData
) :
    (Boolean) -> Unit {
    override fun invoke(isNeedToTakeOver: Boolean) {
        if (isNeedToTakeOver) {
            LiveConnectAnalytics.sendActionEventLogWithEventName(
                view.context,
                "chat",
                M800AnalyticsParam.Action.TAKE_OVER
            )
            // Without a current room the analytics event is still logged, but no take-over request
            // is sent.
            fragment.mCurrentRoom?.apply {
                takeOverEnquiry(
                    fragment.mInquiryData?.inquiryId ?: "",
                    ChatroomInfoTakeOverCallback(fragment, inquiryData)
                )
            }
        }
    }
}
