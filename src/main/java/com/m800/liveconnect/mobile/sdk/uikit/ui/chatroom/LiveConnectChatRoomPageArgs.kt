/*
 * Groups every argument for opening a chat room page. Only roomInfo must be supplied, and every
 * other group defaults to its no-argument instance. The whole set is parcelable, but threadInfo's
 * original message is not parcelled, so after a restore it is always null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveConnectChatRoomPageArgs(
    /**
     * ChatRoomInfo contains chat room information
     *
     * **<font color=FF7518>Red Label, Must Set</font>**
     */
    val roomInfo: ChatRoomInfo,

    val profileInfo: ChatProfileInfo = ChatProfileInfo(),

    val inquiryInfo: ChatInquiryInfo = ChatInquiryInfo(),

    val threadInfo: ChatThreadInfo = ChatThreadInfo(),

    val searchedMessageInfo: ChatSearchedMessageInfo = ChatSearchedMessageInfo(),

    val operationInfo: ChatOperationInfo = ChatOperationInfo(),

    val inquiryOperationInfo: ChatInquiryOperationInfo = ChatInquiryOperationInfo(),
) : PageArgs(), Parcelable
