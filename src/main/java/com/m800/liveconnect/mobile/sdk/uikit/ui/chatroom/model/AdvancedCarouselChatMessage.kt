/*
 * Models a message that passes type code 16 to ChatMessage, with a text body from the SDK message.
 * Its helpers look one level deeper than the buttons and quick-reply models, into the first
 * bubble.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

class AdvancedCarouselChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) :
    ChatMessage(16, messageData, moduleManager) {

    override fun getBodyFromMessage(): String? {
        return sdkMessageData.text
    }

    /**
     * Walks three levels: the first advanced info entry, then its first advancedList item (the
     * first bubble), then the first TEXT item inside that. A null or empty list at any level
     * yields null.
     */
    fun getFirstBubbleTextAdvancedInfo(): M800Message.AdvancedInfo? {
        return sdkMessageData.advancedInfoList?.firstOrNull()?.advancedList?.firstOrNull()?.
                advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.TEXT }
    }

    /**
     * Uses the same three-level walk as the text lookup and returns the first IMAGE or VIDEO item
     * in the first bubble, or null if there is none.
     */
    fun getFirstBubbleMediaAdvancedInfo(): M800Message.AdvancedInfo? {
        return sdkMessageData.advancedInfoList?.firstOrNull()?.advancedList?.firstOrNull()?.
                advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.IMAGE || it.type == M800Message.AdvancedInfo.AdvancedType.VIDEO }
    }
}
