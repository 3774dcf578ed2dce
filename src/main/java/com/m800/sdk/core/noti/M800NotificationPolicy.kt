/*
 * Immutable settings built through Builder. expiredDuration is the age at which
 * internalHandleNotification stops delivering, and a positive debounceMs turns on batching.
 */
package com.m800.sdk.core.noti

/**
 * 60000 ms times 60, which is 3,600,000 ms, or one hour.
 */
private const val DEFAULT_EXPRED_DURATION = 60000L * 60

class M800NotificationPolicy private constructor(builder: Builder) {
  val expiredDuration = builder.duration
  val debounceMs = builder.deBounceMs

  class Builder {
    var duration = DEFAULT_EXPRED_DURATION
    var deBounceMs = 0L

    fun expiredDuration(timeMs: Long): Builder {
      duration = timeMs
      return this
    }

    fun debounceTime(timeMs: Long): Builder {
      deBounceMs = timeMs
      return this
    }

    fun build(): M800NotificationPolicy {
      return M800NotificationPolicy(this)
    }
  }

  companion object {
    val defaultPolicy = M800NotificationPolicy.Builder().expiredDuration(DEFAULT_EXPRED_DURATION).build()
  }
}
