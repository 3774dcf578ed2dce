/*
 * Models a message that passes type code 18 to ChatMessage and adds nothing else. Its body is the
 * SDK message text unchanged, including when that text is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

class ChannelInfoChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) :
    ChatMessage(18, messageData, moduleManager) {

    override fun getBodyFromMessage(): String? {
        return sdkMessageData.text
    }
}
