package com.m800.liveconnect.mobile.sdk.core.noti

import java.util.Date

/**
 * Notification
 *
 */
interface LiveConnectNotification {
    val nId: String
    val badge: Int
    val content: String
    /**
     * Null when the message carries no data.
     */
    val data: Map<String, Any>?
    val sound: String
    val ts: Date
    val type: String
}
