/*
 * Lists the three push services a token or payload can come from.
 */
package com.m800.sdk.core.noti

enum class CinnoxPushType {
    FCM,
    XIAOMI,
    HUAWEI
}
