/*
 * Logs outbound call-start events to Firebase Analytics. sendCallStartEvent picks the audio or
 * video event name and a success or fail status, then fills a CallAnalyticsParam builder with the
 * action, both ids, the status and the current time. It sends the resulting Bundle through
 * sendEvent.
 */
package com.m800.sdk.call.common

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object CallAnalytics {
    const val TAG = ""

    private fun sendEvent(context: Context, eventName: String, param: CallAnalyticsParam) {
        // The Firebase instance is looked up on every event rather than kept in a field.
        FirebaseAnalytics.getInstance(context).logEvent(eventName, param.toBundle())
    }

    fun sendCallStartEvent(context: Context, isVideoCall: Boolean, isSuccess: Boolean, fakeId: String, realCallId: String) {
       val event = if (isVideoCall) CallAnalyticsEvent.OUTBOUND_VIDEO_CALL else CallAnalyticsEvent.OUTBOUND_AUDIO_CALL
       val status = if (isSuccess) CallAnalyticsParam.CallStartStatus.SUCCESS else CallAnalyticsParam.CallStartStatus.FAILED

       val param =
           CallAnalyticsParam.Builder()
                   .putString(CallAnalyticsParam.KEY_ACTION, CallAnalyticsParam.Action.CALL_START.value)
                   .putString(CallAnalyticsParam.KEY_EVENT_ID, fakeId)
                   .putString(CallAnalyticsParam.KEY_CALL_ID, realCallId)
                   .putString(CallAnalyticsParam.KEY_STATUS, status.value)
                   .putLong(CallAnalyticsParam.KEY_EVENT_TIME, System.currentTimeMillis())
                   .build()
        sendEvent(context, event, param)
    }
}
