package com.m800.sdk.core.internal.visitor

/**
 * The platform a Woztell channel serves.
 */
enum class LiveConnectWoztellPlatformType {
    WHATSAPP,
    FACEBOOK,
    INSTAGRAM
}
