/*
 * Models a message that passes type code 17 to ChatMessage and adds no other accessors. Its body
 * is the raw SDK message text, which may be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

class AdvancedUnavailableChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) :
    ChatMessage(17, messageData, moduleManager) {

    override fun getBodyFromMessage(): String? {
        return sdkMessageData.text
    }
}
