/*
 * Tag used by the tagless LiveConnectLoggerImpl methods.
 */
package com.m800.sdk.core.logger

const val LIVE_CONNECT_DEFAULT_TAG = "LCSdkLog"
