/*
 * Immutable record of why a call ended, holding the result, a text reason and numeric status and
 * cause codes.
 */
package com.m800.sdk.core.call

data class LiveConnectCallTerminatedReason(
        val terminatedResult: LiveConnectCallResult,
        val terminatedReason: String,
        val statusCode: Int,
        val causeCode: Int
)
