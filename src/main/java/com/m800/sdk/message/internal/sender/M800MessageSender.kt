/*
 * Declares the outgoing message actions: sending new content, replying to an existing message with
 * an optional preview, resending a message with its display content, received and displayed
 * acknowledgements, and typing signals for a room. The interface holds no state and fixes no call
 * order.
 */
package com.m800.sdk.message.internal.sender

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800MessageContent
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent

internal interface M800MessageSender {

    fun sendMessage(messageContent: M800MessageContent)

    fun replyMessage(messageContent: M800MessageContent, repliedMessage: M800Message, replyPreviewContent: M800ReplyPreviewContent?)

    fun sendReceivedAck(message: M800Message)

    fun sendDisplayedAck(message: M800Message)

    fun sendTyping(roomId: String)

    fun resendMessage(message: M800Message, displayContent: M800DisplayContent)
}
