/*
 * Models a message that passes type code 14 to ChatMessage. Its body and its text and media
 * lookups read the SDK message in the same way as the advanced buttons model.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

class AdvancedQuickReplyChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) :
    ChatMessage(14, messageData, moduleManager) {

    override fun getBodyFromMessage(): String? {
        return sdkMessageData.text
    }

    /**
     * Returns the first TEXT item from the list of the first advanced info entry. It returns null
     * when a list is null or empty or holds no TEXT item.
     */
    val textAdvancedInfo: M800Message.AdvancedInfo?
        get() = sdkMessageData.advancedInfoList?.firstOrNull()?.
                advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.TEXT }

    /**
     * Returns the first IMAGE or VIDEO item from that same list, whichever comes first, or null if
     * neither is present.
     */
    val mediaAdvancedInfo: M800Message.AdvancedInfo?
        get() = sdkMessageData.advancedInfoList?.firstOrNull()?.
                advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.IMAGE || it.type == M800Message.AdvancedInfo.AdvancedType.VIDEO }
}
