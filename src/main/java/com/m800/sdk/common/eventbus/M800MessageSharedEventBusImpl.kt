/*
 * Passes subscribe, unsubscribe and publish straight through to M800EventBusManager's
 * sharedEventBus, which is read once when the instance is built. The code matches the call and
 * push shared wrappers and differs from them only in its type.
 */
package com.m800.sdk.common.eventbus

import kotlinx.coroutines.CoroutineDispatcher

internal class M800MessageSharedEventBusImpl: M800EventBus {

    private val mSharedEventBus: M800EventBus

    init {
        mSharedEventBus = M800EventBusManager.getInstance().sharedEventBus
    }

    override fun subscribe(topic: String, subscriber: M800EventSubscriber, dispatcher: CoroutineDispatcher, isSticky: Boolean) {
        mSharedEventBus.subscribe(topic, subscriber, dispatcher, isSticky)
    }

    override fun unsubscribe(topic: String, subscriber: M800EventSubscriber) {
        mSharedEventBus.unsubscribe(topic, subscriber)
    }

    override fun publish(event: M800Event<*>) {
        mSharedEventBus.publish(event)
    }

}
