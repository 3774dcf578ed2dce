package com.m800.sdk.common.network;

import android.content.Context;

import com.m800.sdk.common.eventbus.M800EventBus;
import com.m800.sdk.core.internal.logger.M800Logger;

/**
 * M800BaseNetworkManager initializes and releases the shared network manager
 * that backs the long connection channels.
 */
public class M800BaseNetworkManager {
    /**
     * Every instance re-runs init on the one shared manager, so a second construction replaces its
     * context, logger, event bus and HTTP client and registers the receiver again.
     */
    public M800BaseNetworkManager(Context context, M800Logger sharedLogger, M800EventBus sharedEventBus) {
        M800NetworkManager.getInstance().init(context, sharedLogger, sharedEventBus);
    }

    public void uninitialize() {
        M800NetworkManager.getInstance().uninitialize();
    }
}
