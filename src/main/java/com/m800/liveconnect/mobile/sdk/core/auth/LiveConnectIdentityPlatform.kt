/*
 * Maps a platform string to an enum by substring, checked in the order web, android, ios, so
 * "android-web" yields WEB. Matching is case-sensitive, and null or unmatched text yields UNKNOWN.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

enum class LiveConnectIdentityPlatform {
    WEB,
    ANDROID,
    IOS,
    UNKNOWN;

    companion object {
        const val PLATFORM_ANDROID = "android"
        const val PLATFORM_IOS = "ios"
        const val PLATFORM_WEB = "web"

        fun parse(platform: String?): LiveConnectIdentityPlatform {
            return when {
                platform?.contains(PLATFORM_WEB) == true -> WEB
                platform?.contains(PLATFORM_ANDROID) == true -> ANDROID
                platform?.contains(PLATFORM_IOS) == true -> IOS
                else -> UNKNOWN
            }
        }
    }
}
