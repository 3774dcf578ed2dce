/*
 * Declares a protocol version constant that is visible only within this file.
 */
package com.m800.sdk.core.network.data

private const val SDK_PROTOCOL_VERSION = "1.1"
