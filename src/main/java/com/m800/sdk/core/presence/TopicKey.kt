/*
 * Pairs a topic and its key with an expiry date. Once that date has passed, topic and key read as
 * null, while the broadcast flag and expiry time stay readable.
 */
package com.m800.sdk.core.presence

import java.util.Date

data class TopicKey(
        private val mTopic: String,
        private val mKey: String?,
        private val mExpired: Date,
        private val mIsBroadcast: Boolean = false
) {
    val key: String?
        get() = if (isExpired) {
            null
        } else {
            mKey
        }

    val topic: String?
        get() = if (isExpired) {
            null
        } else {
            mTopic
        }

    val isBroadcast: Boolean
        get() = mIsBroadcast

    val expiredTime: Date
        get() = mExpired

    val isExpired: Boolean
        get() {
            // Compares millisecond timestamps with the current clock, so an expiry exactly equal
            // to now still counts as valid.
            return mExpired.time < Date().time
        }

}
