package com.m800.liveconnect.mobile.sdk.uikit.data.cache

import java.util.concurrent.TimeUnit

private const val ERROR_MSG_NO_INIT = "Need to call initialize first"
/**
 * Entries stay valid for seven days, 604800000 ms.
 */
private val EXPIRED_DURATION = TimeUnit.DAYS.toMillis(7)
