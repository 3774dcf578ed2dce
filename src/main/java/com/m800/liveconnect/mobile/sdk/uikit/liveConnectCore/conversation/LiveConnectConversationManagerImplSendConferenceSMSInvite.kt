/*
 * Converts the recipients to the SDK's invite type and sends the conference SMS invite. It then
 * suspends until the SDK answers and passes success and any error to the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.conversation.LiveConnectSMSInviteRecipient
import com.m800.sdk.core.conversation.M800SMSInviteRecipientImpl
import com.m800.sdk.core.util.deferize

internal suspend fun LiveConnectConversationManagerImpl.sendConferenceSMSInvite(
    recipientSMS: List<LiveConnectSMSInviteRecipient>,
    originalRoomId: String,
    smsText: String,
    callback: (Boolean, Throwable?) -> Unit,
) {
    // Only eId and phoneNumber are carried over, and an empty list maps to an empty list.
    val m800SMSRecipientList = recipientSMS.map {
        M800SMSInviteRecipientImpl(it.eId, it.phoneNumber)
    }

    var apiThrowable: Throwable? = null
    val success = deferize {
        m800Sdk.conversationManager.sendConferenceSMSInvite(
            originalRoomId,
            smsText,
            m800SMSRecipientList
        ) { _, error ->
            apiThrowable = error
            complete(error == null)
        }
    }
    callback(success.await(), apiThrowable)
}
