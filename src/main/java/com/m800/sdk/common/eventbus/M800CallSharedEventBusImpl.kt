/*
 * Forwards every subscribe, unsubscribe and publish call, with its arguments unchanged, to the bus
 * that M800EventBusManager exposes as sharedEventBus. The delegate is read once during
 * construction and kept for the instance's lifetime, so later changes to that property are not
 * seen.
 */
package com.m800.sdk.common.eventbus

import kotlinx.coroutines.CoroutineDispatcher

internal class M800CallSharedEventBusImpl: M800EventBus {
    private val mSharedEventBus: M800EventBus

    init {
        mSharedEventBus = M800EventBusManager.getInstance().sharedEventBus
    }

    override fun subscribe(
        topic: String,
        subscriber: M800EventSubscriber,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean
    ) {
        mSharedEventBus.subscribe(topic, subscriber, dispatcher, isSticky)
    }

    override fun unsubscribe(topic: String, subscriber: M800EventSubscriber) {
        mSharedEventBus.unsubscribe(topic, subscriber)
    }

    override fun publish(event: M800Event<*>) {
        mSharedEventBus.publish(event)
    }
}
