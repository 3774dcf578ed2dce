/*
 * Holds the outcome of creating a staff display number; current, limit and callerId default to
 * null when the creator leaves them out.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.call.CinnoxCallerId

data class LiveConnectStaffCreateCliResult(
    val isSuccess: Boolean,
    val current: Int? = null,
    val limit: Int? = null,
    val callerId: CinnoxCallerId? = null,
)
