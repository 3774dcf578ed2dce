/*
 * Mutable login outcome; by default it reports failure with no MFA token or eId.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

data class LiveConnectLoginResult(
    var success: Boolean = false,
    var mfaOtp: String? = null,
    var eId: String? = null,
)
