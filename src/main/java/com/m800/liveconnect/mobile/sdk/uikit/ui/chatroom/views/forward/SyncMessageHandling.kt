/*
 * Handles a synced delivering message for a group room: it passes the message to the mention view
 * model and counts down the fragment's pending checks.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.sdk.core.internal.message.M800Message

internal suspend fun LiveConnectMessageForwardFragment.handleSyncMessage(message: M800Message) {
    val room = getRoom(
        this@handleSyncMessage.context,
        message.roomID.orEmpty()
    )
    if (room != null) {
        if (room.type.isGroupRoom()) {
            mMentionViewModel?.handleDeliveringMention(room, message)
            // Shares the counter with handleNewMessage under the same lock on the fragment.
            // Whichever handler brings the counter to zero triggers the redirect.
            if (synchronized(this) { --mMentnionCheckCount } == 0) {
                onForwardRedirectPage()
            }
        }
    }
}
