/*
 * Result type of createStaffDisplayNumber: a success flag plus an optional count, limit and caller
 * ID, each defaulting to null.
 */
package com.m800.sdk.core.staff

import com.m800.sdk.core.call.LiveConnectCallerId

data class LiveConnectStaffCreateCliResult (
      val isSuccess: Boolean,
      val current: Int? = null,
      val limit: Int? = null,
      val callerId: LiveConnectCallerId? = null

)
