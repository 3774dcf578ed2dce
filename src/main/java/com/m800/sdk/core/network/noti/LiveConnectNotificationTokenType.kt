/*
 * Lists the push providers a device token can come from, each paired with the lowercase string
 * value used to identify it.
 */
package com.m800.sdk.core.network.noti

import com.m800.sdk.core.noti.M800NotificationTokenType

enum class LiveConnectNotificationTokenType(val value: String) {
    FIREBASE_CLOUD_MESSAGING("fcm"),
    JPUSH("jpush"),
    XIAMI("xiaomi"),
    HUAWEI("huawei");

    companion object {
        fun fromValue(value: String): M800NotificationTokenType? {
            for (type in M800NotificationTokenType.values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
