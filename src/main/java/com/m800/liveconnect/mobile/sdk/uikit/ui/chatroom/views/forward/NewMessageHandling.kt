/*
 * Handles a delivering new message for a group room: it passes the message to the mention view
 * model and counts down the fragment's pending checks.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.sdk.core.internal.message.M800Message

internal suspend fun LiveConnectMessageForwardFragment.handleNewMessage(message: M800Message) {
    val room = getRoom(
        this@handleNewMessage.context,
        message.roomID.orEmpty()
    )
    if (room != null) {
        if (room.type.isGroupRoom()) {
            mMentionViewModel?.handleDeliveringMention(room, message)
            // The decrement runs inside synchronized(this) because each message runs in its own
            // coroutine. Only the caller that reaches zero redirects.
            if (synchronized(this) { --mMentnionCheckCount } == 0) {
                onForwardRedirectPage()
            }
        }
    }
}
