/*
 * Forwards subscribe, unsubscribe and publish unchanged to a bus taken from M800EventBusManager's
 * newEventBus property rather than sharedEventBus. That property is read once during construction,
 * and the result stays the instance's only delegate for its lifetime.
 */
package com.m800.sdk.common.eventbus

import kotlinx.coroutines.CoroutineDispatcher

internal class M800MessageEventBusImpl: M800EventBus {
    private val mMessageEventBus: M800EventBus

    init {
        mMessageEventBus = M800EventBusManager.getInstance().newEventBus
    }

    override fun subscribe(
        topic: String,
        subscriber: M800EventSubscriber,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean
    ) {
        mMessageEventBus.subscribe(topic, subscriber, dispatcher, isSticky)
    }

    override fun unsubscribe(topic: String, subscriber: M800EventSubscriber) {
        mMessageEventBus.unsubscribe(topic, subscriber)
    }

    override fun publish(event: M800Event<*>) {
        mMessageEventBus.publish(event)
    }
}
