/*
 * Chat message that wraps M800Message data but always returns a null body, so it carries message
 * data without any text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

internal class PrechatChatMessage(
    messageData: M800Message,
    moduleManager: ChatModuleManager
) : ChatMessage(12, messageData, moduleManager) {

    override fun getBodyFromMessage(): String? {
        return null
    }
}
