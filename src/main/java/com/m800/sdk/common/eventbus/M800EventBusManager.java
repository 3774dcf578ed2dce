/*
 * Lazily creates one process-wide manager that holds a single shared event bus. It also hands out
 * separate buses on request.
 */
package com.m800.sdk.common.eventbus;

import com.m800.sdk.core.internal.common.eventbus.M800EventBusImpl;

class M800EventBusManager {

    private static volatile M800EventBusManager sSharedInstance;

    private final M800EventBusImpl mSharedEventBus;

    private M800EventBusManager() {
        mSharedEventBus = new M800EventBusImpl();
    }

    static M800EventBusManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check stops two threads from each creating one.
        if (sSharedInstance == null) {
            synchronized (M800EventBusManager.class) {
                if (sSharedInstance == null) {
                    sSharedInstance = new M800EventBusManager();
                }
            }
        }

        return sSharedInstance;
    }

    M800EventBus getSharedEventBus() {
        return mSharedEventBus;
    }

    /**
     * Each call builds a fresh bus with no link to the shared one.
     */
    M800EventBus getNewEventBus() {
        return new M800EventBusImpl();
    }

}
