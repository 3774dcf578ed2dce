/*
 * Defines the call-out wrapper contract, a replaceable timer abstraction used for the call
 * timeout, and helpers that build placeholder call ids.
 */
package com.m800.sdk.call.internal.wrapper.callout

import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.internal.wrapper.CallWrapper
import java.util.Date
import java.util.UUID

internal interface CallOutCallWrapper : CallWrapper {

    fun setCallManager(callManager: M800CallManager)

    /**
     * Abstraction over Handler so the timeout timer can be replaced.
     */
    interface CallWrapperHandler {
        fun removeCallbacks(r: Runnable)
        fun postDelayed(r: Runnable, delay: Long): Boolean
    }

    companion object {
        const val FAKE_PREFIX = "Fake-"
        /**
         * Without needExtraTime the id depends only on the number, so sipNumber "123" always gives
         * "Dummy-123"; with it, the current epoch millis is appended, so repeated calls for the
         * same number differ.
         */
        fun generateDummyCallId(sipNumber: String, needExtraTime: Boolean = false): String = if (needExtraTime) "Dummy-${sipNumber}-${Date().time}" else "Dummy-$sipNumber"

        fun generateCallOutFakeId() = FAKE_PREFIX + UUID.randomUUID().toString()
    }

}
