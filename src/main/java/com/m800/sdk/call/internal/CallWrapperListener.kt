/*
 * Receives callbacks from a CallWrapper: errors with a nullable throwable, state changes with a
 * Bundle of extra data, media about to start, and voice quality changes with both the old and the
 * new value.
 */
package com.m800.sdk.call.internal

import android.os.Bundle
import com.m800.sdk.call.M800CallControl
import com.m800.sdk.call.common.CallQuality

internal interface CallWrapperListener {
    fun onCallError(call: CallWrapper, throwable: Throwable?)
    fun onCallStateChanged(call: CallWrapper, callStatus: CallStatus, bundle: Bundle)
    fun onMediaWillStart(call: CallWrapper, media: M800CallControl.Media)
    fun onVoiceQualityChanged(call: CallWrapper, oldQuality: CallQuality, newQuality: CallQuality)
}
