package com.m800.sdk.call.internal.callout

import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.internal.CallWrapper
import java.util.Date
import java.util.UUID

interface CallOutCallWrapper: CallWrapper {
    /**
     * Lets the delayed timeout be posted and removed through an injectable scheduler instead of a
     * fixed Android Handler.
     */
    interface CallWrapperHandler {
        fun postDelayed(r: Runnable, delayMillis: Long): Boolean
        fun removeCallbacks(r: Runnable)
    }

    companion object {
        const val FAKE_PREFIX = "Fake-"

        /**
         * To generate a fake call id while calling out.
         *
         * @return A fake call id.
         */
        fun generateCallOutFakeId(): String = FAKE_PREFIX + UUID.randomUUID().toString()

        /**
         * To generate a dummy call id. Dummy call id format:
         * Dummy-[sip number]-<timestamp>
         *
         * @param sipNumber The sip number of remote user.
         * @return A dummy call id.
         */
        fun generateDummyCallId(sipNumber: String, appendRandom: Boolean = false): String {
            // Without appendRandom the id is only "Dummy-" plus the sip number, so two dummy ids
            // for the same number are equal; with it the current epoch milliseconds are appended,
            // e.g. "Dummy-1234-1700000000000".
            return if (appendRandom) {
                // This is a millisecond timestamp, not a random value, so two ids made for the
                // same number within one millisecond still collide.
                val random = Date().time
                "Dummy-$sipNumber-$random"
            } else {
                "Dummy-$sipNumber"
            }
        }
    }

    /**
     * To set the call manager to this call wrapper.
     *
     * @param callManager The call manager.
     */
    fun setCallManager(callManager: M800CallManager)
}
