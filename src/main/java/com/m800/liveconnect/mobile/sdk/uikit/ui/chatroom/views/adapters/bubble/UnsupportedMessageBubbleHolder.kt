package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.UnsupportedChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel

/** A message of a type this version can't show: the layout's "unsupported" text stands for it. */
class UnsupportedMessageBubbleHolder(containerView: View) : MessageBubbleHolder<UnsupportedChatMessage>(containerView) {

    override fun onBindMessageData(chatRoomPresentationModel: ChatRoomPresentationModel, message: UnsupportedChatMessage) {
    }
}
