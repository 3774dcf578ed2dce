/*
 * Chat message built from the module manager alone, without M800Message data; its body is always
 * null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager

internal class FakeChatMessage (moduleManager: ChatModuleManager) : ChatMessage(11, moduleManager) {

    override fun getBodyFromMessage(): Nothing? {
        return null
    }
}
