/*
 * Supplies the body text for a chat message, returning either translation-aware text or the
 * message's raw text depending on whether its type supports translation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.message.M800Message

/**
 * Passes 0 as the first ChatMessage constructor argument, whereas UnsupportedChatMessage passes 4.
 */
class TextChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) : ChatMessage(
        0, messageData, moduleManager
) {
    override fun getBodyFromMessage(): String? {
        getLogger().d(TAG, "getBodyFromMessage")
        // When translation is supported, the helper decides what to show from the context, the raw
        // message, the current translation button state and the force-original flag; otherwise the
        // raw text is returned unchanged.
        val message: String? = if (isSupportTranslationType()) {
            ChatTranslateHelper.getTranslationMessage(mContext, sdkMessageData, translationButtonState, isForceShowOriginal)
        } else {
            sdkMessageData.text
        }
        return message
    }

    companion object {
        private const val TAG = "TextChatMessage"
    }
}
