package com.m800.sdk.core.noti

private const val TYPE_TOKEN_CHECK = "token_check"

/**
 * This is the upper bound on how many recent notification ids are tracked.
 */
private const val MAX_RECENT_NIDS_COUNT = 200
