/*
 * Models an audio file message that passes type code 2 to ChatMessage. Its body and its mention
 * text come from the transcript, not from the message text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData
import com.m800.sdk.core.internal.message.M800Message

internal class AudioChatMessage(messageData: M800Message, moduleManager: ChatModuleManager) :
    FileChatMessage(2, messageData, moduleManager) {

    /**
     * A mutable flag that starts as false; nothing in this class reads it.
     */
    var isShowTranscript = false

    override fun getBodyFromMessage(): String? {
        return transcriptInfo?.transcriptText
    }

    /**
     * Returns the transcript with an empty mention list when the transcript is present and
     * non-empty. Otherwise it returns an empty string, so null and empty transcripts give the same
     * result.
     */
    override fun getMentionTextPair(): Pair<String, List<MentionData>> {
        transcriptInfo?.transcriptText?.let {
            if (it.isNotEmpty()) {
                return Pair(it, ArrayList())
            }
        }
        return Pair("", ArrayList())
    }
}
