/*
 * Read-only view of one pushed notification: its id, type, display fields, badge count, payload
 * map and timestamp.
 */
package com.m800.sdk.core.network.noti

import java.util.Date

interface LiveConnectNotification {
    val nId: String
    val type: String
    val content: String
    val sound: String
    val badge: Int
    val data: Map<String, Any>
    val tS: Date
}
