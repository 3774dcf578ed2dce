package com.m800.sdk.call.common

/**
 * Defines the information when the call has ended or terminated.
 *
 * @property terminatedResult The reason for call to termination.
 * @property terminatedReason The detailed reason for call to termination.
 * @property statusCode The detailed code for call to termination.
 * @property causeCode The detailed code for call to termination.
 * @property cid The call id of the call.
 */
data class M800CallTerminatedReason(
        val terminatedResult: M800CallResult,
        val terminatedReason: String,
        val statusCode: Int,
        val causeCode: Int,
        val cid: String? = null)
