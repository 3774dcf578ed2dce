/*
 * Declares the message delivery operations: single, batched and file messages, received and
 * displayed acks, typing, subscribe and unsubscribe signals, and cancelling every delivery in
 * progress.
 */
package com.m800.sdk.message.internal.deliver

import com.m800.sdk.message.internal.content.M800MessageImpl

internal interface M800MessageDeliverService {
    fun deliverMessages(messages: List<M800MessageImpl>)
    fun deliverMessage(message: M800MessageImpl)
    fun deliverReceivedAck(message: M800MessageImpl)
    fun deliverDisplayedAck(message: M800MessageImpl)
    fun deliverTyping(message: M800MessageImpl)
    fun deliverSubscribe(message: M800MessageImpl)
    fun deliverUnsubscribe(message: M800MessageImpl)
    fun deliverFileMessage(message: M800MessageImpl)
    fun cancelAllDeliveringMessages()

}
