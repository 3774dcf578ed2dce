/*
 * Public event bus that forwards subscribe, unsubscribe and publish to the single shared bus held
 * by M800EventBusManager. As a result, every instance acts on the same set of subscribers.
 */
package com.m800.sdk.common.eventbus;

import com.m800.sdk.core.internal.M800BaseImpl;

import kotlinx.coroutines.CoroutineDispatcher;

public class M800SharedEventBusImpl implements M800EventBus {

    private M800EventBus mSharedEventBus;

    /**
     * @hide
     */
    public M800SharedEventBusImpl(M800BaseImpl.PrivateAccess privateAccess) {
        // A null token leaves the delegate unassigned, so the bus methods require a non-null
        // PrivateAccess at construction.
        if (privateAccess == null) {
            return;
        }

        mSharedEventBus = M800EventBusManager.getInstance().getSharedEventBus();
    }

    @Override
    public void subscribe(String eventName, M800EventSubscriber subscriber,
                          CoroutineDispatcher dispatcherContext, boolean forceSingleProcessing) {
        mSharedEventBus.subscribe(eventName, subscriber, dispatcherContext, forceSingleProcessing);
    }

    @Override
    public void unsubscribe(String eventName, M800EventSubscriber subscriber) {
        mSharedEventBus.unsubscribe(eventName, subscriber);
    }

    @Override
    public void publish(M800Event event) {
        mSharedEventBus.publish(event);
    }
}
