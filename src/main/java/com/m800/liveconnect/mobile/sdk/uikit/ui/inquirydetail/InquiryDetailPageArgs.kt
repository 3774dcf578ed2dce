/*
 * Bundles the values handed to the inquiry detail screen into one immutable PageArgs value, with
 * data-class equality and copy.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Inquiry data, status and mode must always be given; room and chat room page args default to null
 * when left out.
 */
data class InquiryDetailPageArgs(
    val inquiryData: InquiryData,
    val inquiryStatus: LiveConnectInquiryStatus,
    val mode: InquiryDetailFragment.Mode,
    val room: LiveConnectRoom? = null,
    val chatRoomPageArgs: LiveConnectChatRoomPageArgs? = null
) : PageArgs()
