/*
 * Wraps a message with 4 as the first ChatMessage constructor argument and always shows the
 * message's raw text as its body, with no translation step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

class UnsupportedChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) : ChatMessage(
        4, messageData, moduleManager
) {
    override fun getBodyFromMessage(): String? {
        return sdkMessageData.text
    }
}
