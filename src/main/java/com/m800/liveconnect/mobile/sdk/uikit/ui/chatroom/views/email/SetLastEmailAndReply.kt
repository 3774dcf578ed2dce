/*
 * Records the message as the arguments' email message, then calls setReplyInfo after it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import com.m800.sdk.core.internal.message.M800Message

internal fun LiveConnectSendEmailFragment.setLastEmailAndReply(lastEmailMessage: M800Message) {
    mArgs.emailMessage = lastEmailMessage
    setReplyInfo()
}
