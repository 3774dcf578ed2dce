/*
 * The result of makeCall, holding either a session or an exception; both default to null.
 */
package com.m800.sdk.call

data class CinnoxMakeCallResult(
    val callSession: CinnoxCallSession? = null,
    val exception: CinnoxCallSdkException? = null,
)
