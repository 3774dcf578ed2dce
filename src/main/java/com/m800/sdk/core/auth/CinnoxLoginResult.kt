/*
 * Mutable login outcome whose defaults are success false and null mfaOtp and eId.
 */
package com.m800.sdk.core.auth

data class CinnoxLoginResult(
        var success: Boolean = false,
        var mfaOtp: String? = null,
        var eId: String? = null
)
