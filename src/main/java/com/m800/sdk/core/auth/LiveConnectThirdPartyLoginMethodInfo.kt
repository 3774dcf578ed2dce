package com.m800.sdk.core.auth

/**
 * Both values are nullable here, even though LiveConnectThirdPartyLoginMethodInfoImpl always
 * supplies non-null strings.
 */
interface LiveConnectThirdPartyLoginMethodInfo {
    /** Third party login method */
    val thirdPartyLoginMethod: String?

    /** Third party login url */
    val loginURL: String?
}
