package com.m800.sdk.push.utils;

import android.os.HandlerThread;

/**
 * A named thread with its own looper that work can be posted to.
 */
public class DispatchQueue extends HandlerThread {

    public DispatchQueue(String threadName) {
        super(threadName);
        start();
    }
}
