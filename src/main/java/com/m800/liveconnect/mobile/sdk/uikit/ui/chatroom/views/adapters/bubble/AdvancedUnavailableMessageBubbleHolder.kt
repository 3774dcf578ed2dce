/*
 * Holder for messages shown as unavailable; binding never changes the inflated view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.view.View

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedUnavailableChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel

internal class AdvancedUnavailableMessageBubbleHolder(itemView: View) : MessageBubbleHolder<AdvancedUnavailableChatMessage>(itemView) {

    /**
     * Nothing from the message or the presentation model is applied, so the view looks the same
     * after every rebind.
     */
    override fun onBindMessageData(chatRoomPresentationModel: ChatRoomPresentationModel, message: AdvancedUnavailableChatMessage) {
        // do nothing
    }
}
