/*
 * Marks whether a notification arrived over the MQTT presence connection or as an FCM push.
 */
package com.m800.sdk.core.internal.noti

enum class M800NotificationSource {
    MQTT,
    FCM,
}
