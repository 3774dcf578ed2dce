/*
 * Holds, as an immutable value compared by value, the recipient's optional email user info, the
 * selected contact and a list of channels.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectChannel
import com.m800.sdk.message.internal.content.M800EmailUserInfoContent

internal data class EngagementInfo(
    val toUserEmailInfo: M800EmailUserInfoContent?,
    val selectedContact: M800Contact,
    val engagementChannelList: List<LiveConnectChannel>
)
