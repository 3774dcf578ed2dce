/*
 * Carries the navigation arguments for the inquiry transfer page: optional inquiry data, room and
 * chat-room arguments, a required blind-transfer flag and an isNewRouting flag that defaults to
 * false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectRoom

class LiveConnectInquiryTransferPageArgs(
    val inquiryData: InquiryData? = null,
    val room: LiveConnectRoom? = null,
    val chatRoomPageArgs: LiveConnectChatRoomPageArgs? = null,
    val isBlindTransfer: Boolean,
    val isNewRouting: Boolean = false
) : PageArgs()
