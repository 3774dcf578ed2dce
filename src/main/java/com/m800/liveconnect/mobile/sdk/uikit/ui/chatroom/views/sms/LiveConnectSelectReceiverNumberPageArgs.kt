/*
 * Passes the current receiver number, all recipients and a selection listener to a navigation
 * page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * Internal, so only this module can build it.
 */
internal data class LiveConnectSelectReceiverNumberPageArgs(
    val receiverNumber: ReceiverNumberData,
    val recipientList: List<ReceiverNumberData>,
    val listener: SelectReceiverNumberAdapter.ReceiverNumberListener
) : PageArgs()
