/*
 * Immutable holder that copies the given login method name and URL into the interface's read-only
 * properties.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

/**
 * The implementation of the [LiveConnectThirdPartyLoginMethodInfo].
 */
class LiveConnectThirdPartyLoginMethodInfoImpl(loginMethod: String,
                                               loginURL: String) : LiveConnectThirdPartyLoginMethodInfo {
    override val thirdPartyLoginMethod: String = loginMethod
    override val loginURL: String = loginURL
}
