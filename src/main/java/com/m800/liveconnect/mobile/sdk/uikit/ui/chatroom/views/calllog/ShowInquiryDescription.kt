/*
 * Fills the info description block with a fixed localized title and the inquiry's display case
 * number.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.room.LiveConnectInquiry

fun showInquiryDescription(view: DirectCallLogView, inquiry: LiveConnectInquiry) {
    // Inside with(view), context refers to the view's context.
    with(view) {
        mBinding.infoDescription.tvTitle.text =
            context.getString(R.string.lc_editProfile_text_description)
        mBinding.infoDescription.tvDescription.text = inquiry.displayCaseNumber
    }
}
