/*
 * Holds the default checkpoint delay: 15,000 ms, i.e. 15 seconds.
 */
@file:JvmName("WatchDogHandlerThreadKt")

package com.m800.sdk.call.internal.watchdog

const val DEFAULT_PERIOD = 15_000L
