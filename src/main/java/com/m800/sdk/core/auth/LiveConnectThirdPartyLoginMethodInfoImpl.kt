/*
 * Implements the third-party login method info with non-null values, which narrows the interface's
 * nullable properties.
 */
package com.m800.sdk.core.auth

internal class LiveConnectThirdPartyLoginMethodInfoImpl(override val thirdPartyLoginMethod: String,
                                                          override val loginURL: String)
    : LiveConnectThirdPartyLoginMethodInfo
