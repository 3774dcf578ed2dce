/*
 * Reports the outcome of an outgoing call start to Firebase Analytics. The event name is chosen
 * from the call type, and the event carries the call identifiers, a success or fail status and the
 * current wall-clock time.
 */
package com.m800.sdk.call.internal.ga

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

object CallAnalytics {

    const val TAG = ""

    fun sendCallStartEvent(context: Context, isVideoCall : Boolean,  isSuccess: Boolean, fakeId: String, realCallId: String) {
        // For example, isVideoCall true and isSuccess false log the event outboundVideoCall with
        // status fail.
        var action = if(isVideoCall) CallAnalyticsEvent.OUTBOUND_VIDEO_CALL else CallAnalyticsEvent.OUTBOUND_AUDIO_CALL
        val status = if (isSuccess) CallAnalyticsParam.CallStartStatus.SUCCESS else CallAnalyticsParam.CallStartStatus.FAILED
        sendEvent(
            context,
            action,
            CallAnalyticsParam.Builder()
                .putString(CallAnalyticsParam.KEY_ACTION, CallAnalyticsParam.Action.CALL_START.value)
                .putString(CallAnalyticsParam.KEY_EVENT_ID, fakeId)
                .putString(CallAnalyticsParam.KEY_CALL_ID, realCallId)
                .putString(CallAnalyticsParam.KEY_STATUS, status.value)
                .putLong(CallAnalyticsParam.KEY_EVENT_TIME, System.currentTimeMillis())
                .build()
        )
    }

    private fun sendEvent(context: Context, event: String, params: CallAnalyticsParam) {
        // toBundle hands over a copy, so the logged bundle is independent of the builder.
        FirebaseAnalytics.getInstance(context).logEvent(event, params.toBundle())
    }

}
