/*
 * Declares builders that turn an M800Message into a MessageRequest for forwarding, emailing,
 * deleting, editing, replying or a generic send. Only the forward builder may return null, and it
 * also takes room and eId maps of MessageIdRequest keyed by string.
 */
package com.m800.sdk.message.internal.controller

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.service.MessageData.MessageIdRequest
import com.m800.sdk.message.internal.service.MessageData.MessageRequest

internal interface RequestGenerator {
    fun genForwardMessageRequest(message: M800Message, roomInfoMap: Map<String, MessageIdRequest>,
                                        eIdInfoMap: Map<String, MessageIdRequest>): MessageRequest?
    fun genEmailMessageRequest(message: M800Message): MessageRequest
    fun genDeleteMessageRequest(message: M800Message): MessageRequest
    fun genEditMessageRequest(editedText: String, message: M800Message): MessageRequest
    fun genReplyMessageRequest(message: M800Message) : MessageRequest
    fun genGenericMessageRequest(message: M800Message) : MessageRequest
}
