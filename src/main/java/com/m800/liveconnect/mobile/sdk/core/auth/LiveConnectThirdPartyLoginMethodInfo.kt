package com.m800.liveconnect.mobile.sdk.core.auth

/**
 * The third party's login method.
 */
interface LiveConnectThirdPartyLoginMethodInfo {
    /**
     * The name of the third party's login method.
     */
    val thirdPartyLoginMethod: String

    /**
     * The URL of the third party's login.
     */
    val loginURL: String
}
