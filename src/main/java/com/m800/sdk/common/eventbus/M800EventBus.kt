package com.m800.sdk.common.eventbus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Subscriptions are keyed by topic and subscriber; unsubscribe needs the same pair used to
 * subscribe.
 */
internal interface M800EventBus {

    /**
     * Subscribe an event.
     *
     * @param topic Topic of the subscription
     * @param subscriber Listener for [M800Event] arrives
     * @param dispatcher [CoroutineDispatcher] that handles event.
     * @param isSticky Determines whether there's a new subscription,
     * if the event topic exists, the event will be posted immediately
     */
    fun subscribe(
        topic: String,
        subscriber: M800EventSubscriber,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
        isSticky: Boolean = false)

    /**
     * Unsubscribe a subscription
     *
     * @param topic A topic to be unsubscribed
     * @param subscriber [M800EventSubscriber] to be removed
     */
    fun unsubscribe(topic: String, subscriber: M800EventSubscriber)

    /**
     * Broadcast an M800Event.
     *
     * @param event An [M800Event] to be posted
     * @see M800Event
     */
    fun publish(event: M800Event<*>)

}
