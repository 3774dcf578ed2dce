/*
 * Carries what the send-email page needs when it is opened: the message being replied to, the
 * engagement, room and enquiry context, the mode, the analytics source, a signature and blind-copy
 * addresses. Only mode and mcSource are required, and emailMessage is the only mutable field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.service.data.EmailChannelData
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal data class SendEmailPageArgs(
    var emailMessage: M800Message? = null,
    val engagementInfo: EngagementInfo? = null,
    val room: LiveConnectRoom? = null,
    val enquiry: LiveConnectInquiry? = null,
    val mode: SendEmailMode,
    val mcSource: M800AnalyticsParam.McSource,
    val signature: String? = null,
    val bccList: List<EmailChannelData.EmailInfo>? = null
) : PageArgs()
