/*
 * Enumerates four monitor modes; declaration order fixes each constant's ordinal.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

enum class MonitorModeType {
    OWNER,
    JOINED,
    DEFAULT,
    BOT,
}
