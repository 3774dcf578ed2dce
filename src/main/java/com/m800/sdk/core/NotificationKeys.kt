/*
 * Notification key names, the same strings as the file-private KEY_ constants in M800Constants.kt.
 */
package com.m800.sdk.core

class NotificationKeys {

    companion object {
        const val NID = "nid"
        const val ACT = "act"
        const val TYPE = "type"
        const val DATA = "data"
        const val TOPIC = "topic"
        const val TIMESTAMP = "timestamp"
        const val TS = "ts"
    }
}
