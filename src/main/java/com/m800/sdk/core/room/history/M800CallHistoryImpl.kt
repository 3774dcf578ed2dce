package com.m800.sdk.core.room.history

/**
 * Upper bound for list sizes in this file.
 */
private const val LIST_MAXIMUM_LIMIT = 100
