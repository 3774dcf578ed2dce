/*
 * Carries navigation arguments for a page: the current inquiry, the id selected in the filter, and
 * an optional list of related inquiries.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryHistory

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectInquiry

data class LiveConnectChatRoomInquiryFilterPageArgs(
    var currentInquiry: LiveConnectInquiry,
    val selectedInquiryId: String,
    val relatedInquires: List<LiveConnectInquiry>?
): PageArgs()
