package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel

/** The bubble of a message type without its own holder: only the common parts (date, status, sender) are bound. */
class DefaultMessageBubbleHolder(containerView: View) : MessageBubbleHolder<ChatMessage>(containerView) {

    override fun onBindMessageData(chatRoomPresentationModel: ChatRoomPresentationModel, message: ChatMessage) {
    }
}
