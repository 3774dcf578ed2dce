/*
 * Declares two integer constants visible only within this module.
 */
package com.m800.sdk.core.file

internal const val PROGRESS_INTERVAL = 100
/**
 * 1024 bytes is one KiB.
 */
internal const val BYTES_BUFFER_SIZE = 1024
