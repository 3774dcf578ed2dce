/*
 * Progress report interval in milliseconds, and a 1024-byte buffer size.
 */
package com.m800.sdk.core.internal.file

const val PROGRESS_INTERVAL = 100
const val BYTES_BUFFER_SIZE = 1024
