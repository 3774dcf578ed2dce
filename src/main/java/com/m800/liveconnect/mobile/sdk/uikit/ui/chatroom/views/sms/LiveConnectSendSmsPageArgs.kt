/*
 * Navigation arguments for sending an SMS from a chat room, carrying message text, sender and
 * recipient choices and an analytics source.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.call.CinnoxCli

/**
 * Only inquiryId and eid may be null.
 */
data class LiveConnectSendSmsPageArgs(
    val roomId: String,
    val inquiryId: String?,
    val eid: String?,
    val sms: String,
    val senderList: List<CinnoxCli>,
    val recipientList: List<ReceiverNumberData>,
    val currentRecipient: ReceiverNumberData,
    val smsMcSource: M800AnalyticsParam.McSource
) : PageArgs()
