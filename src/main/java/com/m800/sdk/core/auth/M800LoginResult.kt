/*
 * Mutable holder for a login outcome; mfaOtp and eId stay null unless assigned.
 */
package com.m800.sdk.core.auth

data class M800LoginResult(var success: Boolean = false,
                           var mfaOtp: String? = null,
                           var eId: String? = null)
