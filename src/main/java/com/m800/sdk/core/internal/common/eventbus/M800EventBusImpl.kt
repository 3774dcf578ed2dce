/*
 * Routes events by topic: each topic gets one shared flow, created on first subscribe, and each
 * subscriber gets its own coroutine on the given dispatcher that collects that flow. publish emits
 * without suspending, and unsubscribe cancels the subscriber's job. Events for a topic never
 * subscribed are logged and dropped.
 */
package com.m800.sdk.core.internal.common.eventbus

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.internal.logger.M800Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Internal use only
 */

internal class M800EventBusImpl : M800EventBus {
    private val TAG: String = this::class.java.simpleName


    private val mTopicFlowMap: MutableMap<String, MutableSharedFlow<M800Event<*>>> = ConcurrentHashMap()
    private val mTopicSubscriberMap: MutableMap<String, MutableMap<M800EventSubscriber, Job>> = ConcurrentHashMap()

    override fun subscribe(
        topic: String,
        subscriber: M800EventSubscriber,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean
    ) {
        val flow = mTopicFlowMap.getOrPut(topic) {
            // Replay 1 lets a late subscriber of a sticky topic receive the last event; only the
            // first subscribe decides this, since later calls reuse the stored flow.
            return@getOrPut MutableSharedFlow(replay = if (isSticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }

        val subscriberMap = mTopicSubscriberMap.getOrPut(topic) { mutableMapOf() }

        // Subscribing the same subscriber twice is logged and ignored, so it never gets two
        // collectors.
        if (subscriberMap.keys.contains(subscriber)) {
            return M800Logger.shareInstance().e(TAG, "subscribe topic: $topic subscriber already exists")
        }

        // The job is kept so unsubscribe can cancel exactly this collector.
        subscriberMap[subscriber] = CoroutineScope(dispatcher).launch {
            flow.collect {
                subscriber.onHandleEvent(it)
            }
        }
    }

    override fun unsubscribe(topic: String, subscriber: M800EventSubscriber) {
        val subscriberMap = mTopicSubscriberMap[topic]
            ?: return M800Logger.shareInstance().e(TAG, "unsubscribe topic: $topic was not subscribed")

        if (!subscriberMap.containsKey(subscriber))
            return M800Logger.shareInstance().e(TAG, "unsubscribe topic: $topic subscriber does not exist")

        subscriberMap[subscriber]?.cancel()
        subscriberMap.remove(subscriber)
    }

    override fun publish(event: M800Event<*>) {
        val topic = event.topic
        val flow = mTopicFlowMap[topic]
            ?: return M800Logger.shareInstance().e(TAG, "publish topic: $topic was not subscribed")

        // The unbounded extra buffer means tryEmit does not fail for lack of space; with replay 0
        // and no collectors, the event is lost.
        flow.tryEmit(event)
    }

}
