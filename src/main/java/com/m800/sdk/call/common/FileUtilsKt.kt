/*
 * Holds the 8 KiB (8192-byte) chunk size that FileUtils copies with.
 */
package com.m800.sdk.call.common

internal const val BUFFER_SIZE = 1024 * 8
