/*
 * The three categories that cancelNotification takes to choose which notifications to remove.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

enum class LiveConnectUINotificationType {
    IM,
    CALL,
    IM_INQUIRY
}
