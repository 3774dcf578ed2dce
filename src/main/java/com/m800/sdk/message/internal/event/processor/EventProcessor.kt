package com.m800.sdk.message.internal.event.processor

import com.im.v1.Event

/**
 * Handles the events that arrive over the message connection; see [EventProcessorImpl].
 */
internal interface EventProcessor {
    fun process(event: Event)
}
