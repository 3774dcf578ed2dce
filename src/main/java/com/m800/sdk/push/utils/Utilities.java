package com.m800.sdk.push.utils;

/**
 * Provide the application a global dispatch queue.
 */
public class Utilities {
    /**
     * Volatile so that a reassigned queue is seen by every thread.
     */
    public static volatile DispatchQueue globalQueue = new DispatchQueue("globalQueue");
}
