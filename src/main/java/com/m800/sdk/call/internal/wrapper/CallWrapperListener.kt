/*
 * Receives callbacks from a call wrapper: media about to start, each state change with an optional
 * bundle, and errors.
 */
package com.m800.sdk.call.internal.wrapper

import android.os.Bundle
import com.m800.sdk.call.internal.api.M800CallSession

interface CallWrapperListener {

  fun onMediaWillStart(call: CallWrapper, media: M800CallSession.Media)

  /** [bundle] provides additional information. */
  fun onCallStateChanged(call: CallWrapper, callStatus: CallStatus, bundle: Bundle?)

  fun onCallError(call: CallWrapper, throwable: Throwable)
}
