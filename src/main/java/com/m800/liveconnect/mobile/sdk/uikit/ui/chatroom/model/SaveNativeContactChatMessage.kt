/*
 * Chat message built without M800Message data; it holds a master contact, a native contact and a
 * phone number, and its body is always null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.contact.M800Contact

internal class SaveNativeContactChatMessage(val masterContact: M800Contact,
                                            val nativeContact: M800Contact,
                                            val phoneNumber: String,
                                            moduleManager: ChatModuleManager)
    : ChatMessage(13, moduleManager) {

    override fun getBodyFromMessage(): Nothing? {
        return null
    }
}
