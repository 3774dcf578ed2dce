/*
 * Holds a debounce time and an expiry duration, set through Builder; unset values default to 0 ms
 * debounce and one hour expiry.
 */
package com.m800.liveconnect.mobile.sdk.core.noti

/**
 * 60 * 60 * 1000 ms, which is one hour.
 */
private const val DEFAULT_EXPRED_DURATION = 60 * 60 * 1000L

class LiveConnectNotificationPolicy private constructor(builder: Builder) {
    val debounceMs = builder.deBounceMs
    val expiredDuration = builder.duration

    companion object {
        /**
         * defaultPolicy always returns this one shared instance; its expiry equals the default the
         * Builder already has.
         */
        private val DefaultPolicy = Builder().expiredDuration(DEFAULT_EXPRED_DURATION).build()

        val defaultPolicy: LiveConnectNotificationPolicy get() {
            return DefaultPolicy
        }
    }

    class Builder {
        var deBounceMs: Long = 0
        var duration: Long = DEFAULT_EXPRED_DURATION

        fun debounceTime(timeMs: Long): Builder {
            this.deBounceMs = timeMs
            return this
        }

        fun expiredDuration(timeMs: Long): Builder {
            this.duration = timeMs
            return this
        }

        fun build(): LiveConnectNotificationPolicy {
            return LiveConnectNotificationPolicy(this)
        }
    }
}
