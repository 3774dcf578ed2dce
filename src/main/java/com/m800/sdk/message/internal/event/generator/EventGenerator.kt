package com.m800.sdk.message.internal.event.generator

import com.im.v1.Event
import com.m800.sdk.core.internal.message.M800Message

/**
 * Builds the events the client sends over the message connection; see [EventGeneratorImpl].
 */
internal interface EventGenerator {
    fun genClientReceivedEvent(message: M800Message): Event
    fun genClientDisplayedEvent(message: M800Message): Event
    fun genTypingEvent(message: M800Message): Event
}
