/*
 * Immutable settings built through a fluent Builder. build() copies the builder's expiry duration
 * and debounce time into the policy, so later builder changes don't reach it.
 */
package com.m800.sdk.core.network.noti

class LiveConnectNotificationPolicy private constructor(builder: Builder) {
    class Builder {
        var duration = DEFAULT_EXPRED_DURATION
        var deBounceMs = 0L

        fun expiredDuration(timeMs: Long): Builder {
            this.duration = timeMs
            return this
        }
        fun debounceTime(timeMs: Long): Builder {
            this.deBounceMs = timeMs
            return this
        }
        fun build(): LiveConnectNotificationPolicy {
            return LiveConnectNotificationPolicy(this)
        }
    }
    open val expiredDuration: Long = builder.duration
    open val debounceMs: Long = builder.deBounceMs

    companion object {
        /**
         * Expires after one hour, with a debounce of 0 ms.
         */
        val defaultPolicy = Builder().expiredDuration(DEFAULT_EXPRED_DURATION).build()
    }
}
/**
 * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
 */
private const val DEFAULT_EXPRED_DURATION = 60 * 60 * 1000L
