/*
 * Carries the values for opening an offnet chat as an immutable data class extending
 * M800ChatOptions.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.options

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Only roomId and room are required.
 */
public data class M800OffnetChatOptions(
    override val roomId: String,
    override val room: LiveConnectRoom?,
    val showLatestMessage: Boolean = false,
    val fromPage: Page? = null,
    val searchedMessageOptions: M800ChatSearchedMessageOptions? = null,
) : M800ChatOptions()
