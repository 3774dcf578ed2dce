/*
 * String key constants grouped in a companion object, so callers reference them without creating
 * an instance.
 */
package com.m800.sdk.core.internal

internal class NotificationKeys {
    companion object {
        const val TIMESTAMP = "timestamp"
        const val DATA = "data"
        const val TS = "ts"
        const val NID = "nid"
        const val TYPE = "type"
        const val ACT = "act"
        const val TOPIC = "topic"
    }
}
