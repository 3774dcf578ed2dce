/*
 * Models a call message that passes type code 5 to ChatMessage. Its body is the SDK message's
 * toString output, not its text field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

class CallChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) :
    ChatMessage(5, messageData, moduleManager) {

    /**
     * The body text depends entirely on how M800Message formats itself.
     */
    override fun getBodyFromMessage(): String? {
        return sdkMessageData.toString()
    }
}
