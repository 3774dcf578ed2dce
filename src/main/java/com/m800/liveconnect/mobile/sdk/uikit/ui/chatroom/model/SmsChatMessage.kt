/*
 * Wraps an SDK message as an SMS chat element. The body comes from the message text, and each SMS
 * property is read again from the message's smsInfo on every access, with no caching, yielding
 * null when that info is absent.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.sdk.core.internal.message.M800Message

/**
 * Chat message wrapper exposing the SMS details of an [M800Message].
 */
class SmsChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) :
    // 6 is the chat element type for SMS messages
    ChatMessage(6, messageData, moduleManager) {

    /**
     * Uses the plain message text rather than any smsInfo field, so a body can still be returned
     * when smsInfo is null.
     */
    override fun getBodyFromMessage(): String? {
        return sdkMessageData.text
    }

    val smsSenderInfo: String?
        get() {
            val smsInfo = sdkMessageData.smsInfo
            return smsInfo?.senderInfo
        }

    val smsSender: String?
        get() {
            val smsInfo = sdkMessageData.smsInfo
            return smsInfo?.sender
        }

    val smsRecipientInfo: String?
        get() {
            val smsInfo = sdkMessageData.smsInfo
            return smsInfo?.recipientInfo
        }

    val smsRecipient: String?
        get() {
            val smsInfo = sdkMessageData.smsInfo
            return smsInfo?.recipient
        }

    /**
     * A null result can come from missing smsInfo, so it is distinct from a count of zero.
     */
    val smsCount: Int?
        get() {
            val smsInfo = sdkMessageData.smsInfo
            return smsInfo?.count
        }
}
