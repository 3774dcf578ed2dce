package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.options

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Used for start a 1-1, offnet visitor to agent chat.
 *
 * @property [eId] the id of the customer
 * @property [userName] the name of the customer
 * @property [avatarUrl] the avatar URL of the customer
 * @property [showLatestMessage] if true, show the latest message when enter the chat room
 * @property [fromPage] the page that this chat room is from, can be null
 * @property [searchedMessageOptions] options of jump to searched message feature, null - disable this feature, non-null - enable this feature
 */
data class M800VisitorOffnetChatOptions(
    override val roomId: String,
    override val room: LiveConnectRoom?,
    val eId: String,
    val userName: String,
    val avatarUrl: String? = null,
    val showLatestMessage: Boolean = false,
    val fromPage: Page? = null,
    val searchedMessageOptions: M800ChatSearchedMessageOptions? = null
) : M800ChatOptions()
