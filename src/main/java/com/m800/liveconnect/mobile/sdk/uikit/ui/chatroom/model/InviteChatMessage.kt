/*
 * Chat message built without M800Message data; it holds a mentioned message id and a mutable
 * mention text pair, which getMentionTextPair returns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData

internal class InviteChatMessage(
    val mentionedMessageId : String,
    var mMentionTextPair: Pair<String, List<MentionData>>?,
    moduleManager: ChatModuleManager
) : ChatMessage(10, moduleManager) {

    override fun getMentionTextPair(): Pair<String, List<MentionData>>? {
        return mMentionTextPair
    }

    override fun getBodyFromMessage(): String? {
        return sdkMessageData.text
    }
}
