package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SmsChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.LiveConnectSmsLogPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.textpreview.TextPreviewPageArgs

/**
 * The chat page of a message's thread: its thread room, or for a message with no thread yet the not-exist room id,
 * on which the chat page creates the thread room from the message (ChatRoomPresenter.init).
 */
fun openMessageThread(message: ChatMessage) {
    LiveConnectUIManager.navigator.addPage(Page.CHAT, LiveConnectChatRoomPageArgs(
        ChatRoomInfo(message.threadInfo?.id ?: ChatRoomPresentationModel.Not_Exist_Thread_Room_ID),
        threadInfo = ChatThreadInfo(message.sdkMessageData)))
}

/** An audio message's transcript on the text preview page, as the inquiry detail page shows a voice mail's. */
fun openMessageTranscript(context: Context, message: ChatMessage) {
    message.transcriptInfo?.transcriptText?.let {
        LiveConnectUIManager.navigator.addPage(Page.TEXT_PREVIEW,
            TextPreviewPageArgs(title = context.getString(R.string.lc_audio_transcript_title), text = it))
    }
}

/** An SMS message's log page. */
fun openSmsLog(message: ChatMessage) {
    (message as? SmsChatMessage)?.let { LiveConnectUIManager.navigator.addPage(Page.SMS_LOG, LiveConnectSmsLogPageArgs(it)) }
}
