/*
 * Provides an in-memory publish/subscribe bus that maps a topic string to a set of subscribers.
 * subscribe creates a topic's set on first use. publish hands the event to every subscriber
 * currently in that topic's set, and unsubscribe removes one subscriber. Both the topic map and
 * each subscriber set are concurrent, so iteration during publish tolerates adds and removes from
 * other threads. Failures are only logged, never thrown.
 */
package com.m800.sdk.core.common.eventbus;

import com.m800.sdk.common.eventbus.M800Event;
import com.m800.sdk.common.eventbus.M800EventBus;
import com.m800.sdk.common.eventbus.M800EventSubscriber;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class M800EventBusImpl implements M800EventBus {

    /**
     * Topics stay in this map even after their last subscriber leaves. A later publish then finds
     * an empty set and delivers nothing, without logging.
     */
    private final Map<String, Set<M800EventSubscriber>> mTopicMap = new ConcurrentHashMap<>();

    @Override
    public void publish(M800Event event) {
        String topicString = event.getTopic();
        // An event for a topic that never had a subscriber is dropped with an error log.
        Set<M800EventSubscriber> subscriberSet = mTopicMap.get(topicString);
        if (subscriberSet == null) {
            Timber.e("Topic was not subscribed. Failed to publish: %s", topicString);
            return;
        }

        // Subscribers run synchronously on the publishing thread, in set order.
        for (M800EventSubscriber subscriber : subscriberSet) {
            subscriber.onHandleEvent(event);
        }
    }

    @Override
    public void subscribe(String topicString, M800EventSubscriber subscriber) {
        Set<M800EventSubscriber> subscriberSet = mTopicMap.get(topicString);
        if (subscriberSet == null) {
            // A set backed by a ConcurrentHashMap gives weakly consistent iteration, so publish
            // never throws ConcurrentModificationException.
            subscriberSet = Collections.newSetFromMap(new ConcurrentHashMap<M800EventSubscriber, Boolean>());
            mTopicMap.put(topicString, subscriberSet);
        }

        // A duplicate is rejected with a log. Equality is the subscriber's own equals, so one
        // subscriber can still join several topics.
        if (subscriberSet.contains(subscriber)) {
            Timber.e("Failed to subscribe: subscriber already exists.");
        } else {
            subscriberSet.add(subscriber);
        }

    }

    @Override
    public void unsubscribe(String topicString, M800EventSubscriber subscriber) {
        Set<M800EventSubscriber> subscriberSet = mTopicMap.get(topicString);
        if (subscriberSet == null) {
            Timber.e("Failed to unsubscribe: topic was not subscribed.");
            return;
        }

        if (!subscriberSet.contains(subscriber)) {
            Timber.e("Failed to unsubscribe: subscriber does not exist.");
            return;
        }

        subscriberSet.remove(subscriber);
    }
}
