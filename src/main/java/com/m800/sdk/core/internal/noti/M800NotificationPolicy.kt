/*
 * Per-listener delivery rules built with Builder: how old a notification may be before it is
 * skipped, and how long notifications are batched, where 0 means immediate delivery.
 */
package com.m800.sdk.core.internal.noti

/**
 * 60 * 60 * 1000 = 3,600,000 ms, one hour.
 */
private const val DEFAULT_EXPRED_DURATION = 60 * 60 * 1000L
class M800NotificationPolicy private constructor(builder: Builder) {
    companion object {
        val defaultPolicy = Builder()
            .expiredDuration(DEFAULT_EXPRED_DURATION)
            .build()
    }

    val expiredDuration = builder.duration
    val bufferMs = builder.bufferMs

    class Builder {
        var duration = DEFAULT_EXPRED_DURATION

        var bufferMs = 0L

        fun expiredDuration(timeMs: Long): Builder {
            duration = timeMs
            return this
        }

        fun bufferTime(timeMs: Long): Builder {
            bufferMs = timeMs
            return this
        }

        fun build(): M800NotificationPolicy {
            return M800NotificationPolicy(this)
        }
    }
}
