package com.m800.sdk.core.presence

import com.m800.sdk.core.logger.M800Logger

/**
 * Stays null until assigned; until then logger() drops messages silently.
 */
internal var m800Logger: M800Logger? = null

/**
 * Logs only at verbose level.
 */
fun logger(message: String) {
    m800Logger?.verbose(message)
}

private const val TAG = "M800MQTT"

private const val CLOSE = "close"
private const val CREATED = "created"
private const val HI = "hi"
private const val HELLO = "hello"
private const val REPLY = "reply"
private const val ACTIVE = "active"
private const val INACTIVE = "inactive"

private const val ANDROID = "android"

private const val GROUP_EXPIRE_DURATION_DAYS = 365L
private const val MAX_RECENT_NIDS_COUNT = 200
