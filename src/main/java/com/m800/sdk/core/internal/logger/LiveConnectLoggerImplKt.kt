/*
 * Fixed tag that LiveConnectLoggerImpl uses for verbose, info, debug, warn, error and custom
 * calls.
 */
package com.m800.sdk.core.internal.logger

const val LIVE_CONNECT_DEFAULT_TAG = "LCSdkLog"
