/*
 * Default timeouts in seconds, concurrency and keep-alive values for the edge client, plus header
 * names that override per-request timeouts.
 */
@file:JvmName("EdgeConnectionKt")

package com.m800.sdk.core.internal.network

private const val DEFAULT_CONNECT_TIMEOUT: Long = 10
private const val DEFAULT_READ_TIMEOUT: Long = 10
private const val DEFAULT_WRITE_TIMEOUT: Long = 10
private const val DEFAULT_CALL_TIMEOUT: Long = 15
private const val MAX_CONCURRENT_COUNT = 100
private const val KEEP_ALIVE_TIME: Long = 30

internal const val DEFAULT_PING_CONNECT_TIMEOUT: Long = 3
internal const val DEFAULT_PING_READ_TIMEOUT: Long = 3
internal const val DEFAULT_PING_WRITE_TIMEOUT: Long = 3

/**
 * preprocessRequest reads these header names and parses each value as a whole number.
 */
const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
const val READ_TIMEOUT = "READ_TIMEOUT"
const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
