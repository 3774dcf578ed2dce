/*
 * Turns a platform description string into a four-value enum with parse, which looks for lowercase
 * substrings instead of exact values.
 */
package com.m800.sdk.core.auth

/**
 * LiveConnect (Cinnox) 平台類型的列舉
 */
enum class LiveConnectIdentityPlatform {

    WEB, ANDROID, IOS, UNKNOWN;

    companion object {
        const val PLATFORM_WEB = "web"
        const val PLATFORM_ANDROID = "android"
        const val PLATFORM_IOS = "ios"

        /**
         * 將平台字串解析成 [LiveConnectIdentityPlatform] 列舉
         *
         * ex. web,chrome,109 -> WEB
         *
         * ex. android,Xperia XZ1 Compact,29 -> ANDROID
         *
         * ex. ios,iPhone X,13.5.1 -> IOS
         */
        fun parse(platform: String?): LiveConnectIdentityPlatform {
            // The checks run in the order web, android, ios and are case-sensitive, so
            // "web,android" gives WEB, "Android,Pixel" gives UNKNOWN, and null fails every check
            // and gives UNKNOWN.
            if (platform?.contains(PLATFORM_WEB) == true) {
                return LiveConnectIdentityPlatform.WEB
            } else if (platform?.contains(PLATFORM_ANDROID) == true) {
                return LiveConnectIdentityPlatform.ANDROID
            } else if (platform?.contains(PLATFORM_IOS) == true) {
                return LiveConnectIdentityPlatform.IOS
            } else {
                return LiveConnectIdentityPlatform.UNKNOWN
            }
        }
    }
}
