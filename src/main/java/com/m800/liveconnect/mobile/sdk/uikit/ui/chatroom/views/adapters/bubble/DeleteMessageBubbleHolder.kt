package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.DeletedChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel

/** A deleted message: the layout's fixed "message deleted" text is all it shows. */
class DeleteMessageBubbleHolder(containerView: View) : MessageBubbleHolder<DeletedChatMessage>(containerView) {

    override fun onBindMessageData(chatRoomPresentationModel: ChatRoomPresentationModel, message: DeletedChatMessage) {
    }
}
