/*
 * Passes an event bus event's topic and value to the manager's receipt processing.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.common.eventbus.M800Event

internal fun processEventReceipt(
    impl: M800RoomManagerImpl,
    event: M800Event<*>
) {
    // A non-Map value throws ClassCastException here.
    impl.processReceipt(event.topic, event.value as Map<String, Any>)
}
