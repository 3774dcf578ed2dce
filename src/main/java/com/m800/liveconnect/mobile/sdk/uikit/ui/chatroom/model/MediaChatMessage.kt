/*
 * File chat message that adds nothing to FileChatMessage except passing it type 1.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

internal class MediaChatMessage(messageData: M800Message, moduleManager: ChatModuleManager)
    : FileChatMessage(1, messageData, moduleManager)
