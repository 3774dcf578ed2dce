/*
 * Holds a mutable login outcome that starts as a failure, with no MFA OTP or eId.
 */
package com.m800.sdk.core.auth

data class LiveConnectLoginResult (
var success : Boolean = false,
var mfaOtp: String? = null,
var eId: String? = null
)
