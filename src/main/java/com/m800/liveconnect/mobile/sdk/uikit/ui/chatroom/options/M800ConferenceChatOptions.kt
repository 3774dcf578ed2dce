package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.options

import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Options for entering conference chat room.
 *
 * @property readOnly Whether the chat is read-only
 * @property searchedMessageOptions A message from a search result
 */
data class M800ConferenceChatOptions(
    override val roomId: String,
    override val room: LiveConnectRoom?,
    val readOnly: Boolean = false,
    val searchedMessageOptions: M800ChatSearchedMessageOptions? = null
) : M800ChatOptions()
