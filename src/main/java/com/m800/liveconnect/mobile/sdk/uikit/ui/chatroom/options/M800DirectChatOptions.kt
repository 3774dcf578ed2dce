package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.options

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Options for entering direct chat room.
 *
 * @property searchedMessageOptions A message from a search result
 */
data class M800DirectChatOptions(
    override val roomId: String,
    override val room: LiveConnectRoom?,
    val showLatestMessage: Boolean = false,
    val isSendSms: Boolean = false,
    val fromPage: Page? = null,
    val searchedMessageOptions: M800ChatSearchedMessageOptions? = null
) : M800ChatOptions()
