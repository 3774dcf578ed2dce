/*
 * Carries the data a call log page is opened with, as a PageArgs subtype.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.room.LiveConnectRoom

/**
 * Every field is nullable, so the call log, system message, user details, room and inquiry id may
 * each be absent.
 */
data class LiveConnectCallLogPageArgs(
        val callLogInfo: CallLogInfo?,
        val systemMessage: SystemChatMessage?,
        val userName: String?,
        val userEid: String?,
        val currentUserName: String?,
        val currentRoom: LiveConnectRoom?,
        val inquiryId: String?
): PageArgs()
