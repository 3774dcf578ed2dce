/*
 * Options for opening a thread chat, extending M800ChatOptions.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.options

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * All three properties are required, with no defaults.
 */
public data class M800ThreadChatOptions(
    override val roomId: String,
    override val room: LiveConnectRoom?,
    val threadOriginalMessage: M800Message
) : M800ChatOptions()
