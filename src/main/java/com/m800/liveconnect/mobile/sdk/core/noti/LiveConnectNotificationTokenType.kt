/*
 * Lists push token providers, each with the string value used to identify it.
 */
package com.m800.liveconnect.mobile.sdk.core.noti

import com.m800.sdk.core.noti.M800NotificationTokenType

enum class LiveConnectNotificationTokenType(val value:String) {
    FIREBASE_CLOUD_MESSAGING("fcm"),
    JPUSH("jpush"),
    XIAMI("xiaomi"),
    HUAWEI("huawei");

    companion object {
        /**
         * Scans M800NotificationTokenType, not this enum, and returns the first entry with an
         * equal value, or null if none matches.
         */
        fun fromValue(value:String): M800NotificationTokenType? {
            for ( it in M800NotificationTokenType.values()) {
                if ( it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
