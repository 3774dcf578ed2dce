/*
 * Read-only view of one received notification, whether it came from MQTT or a push, as handed to
 * listeners.
 */
package com.m800.sdk.core.internal.noti

import java.util.Date

interface M800Notification {

    val nId: String

    val topic: String

    val type: String

    val TS: Date

    val CTS: Long

    val content: String?

    val sound: String?

    val badge: Int

    val data: Map<String, Any>

    val source: M800NotificationSource
}
