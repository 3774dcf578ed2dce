/*
 * Switches the recording warning and the dimmed button overlay together on each 3pcc event.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.view.View
import com.m800.sdk.call.internal.api.M800CallSession

internal suspend fun AudioCallProxy.on3pccEventChanged(event: M800CallSession.Event3pcc) {
    // Only END clears both, and every other event type shows them, so the overlay stays up until
    // an END event arrives.
    if (event.eventType3pcc ==  M800CallSession.EventType3pcc.END) {
        setRecordingWarningVisibility(false)
        mBinding.lcCallButtonGroupDim.visibility = View.GONE
    } else {
        setRecordingWarningVisibility(true)
        mBinding.lcCallButtonGroupDim.visibility = View.VISIBLE
    }
}
