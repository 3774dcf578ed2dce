/*
 * Navigation arguments for choosing a sender number: the current caller ID, the receiver,
 * candidate senders and a change listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.call.CinnoxCli

data class LiveConnectSelectSenderIdPageArgs(
    val callerIdNumberData: CinnoxCli,
    val receiverNumber: ReceiverNumberData,
    val senderList: List<CinnoxCli>,
    val listener: SelectSenderIdAdapter.CallerIdListener
) : PageArgs()
