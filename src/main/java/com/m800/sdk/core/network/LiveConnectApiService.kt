package com.m800.sdk.core.network

/**
 * The same header string PingService uses to ask that no token be attached.
 */
private const val LIVE_CONNECT_NO_NEED_TO_PUT_TOKEN = "X-NoToken: 1"
