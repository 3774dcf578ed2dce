/*
 * Shows a toast announcing that call recording has started, with a recording icon and black
 * colour, in the call fragment's context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast

internal class CallSessionOnRecordingChanged(
        private val fragment: LiveConnectCallFragment
) {
    fun run() {
        // Does nothing when the fragment is not attached to a context.
        fragment.context?.let {
            LiveConnectToast.makeText(
                    it,
                    R.string.lc_call_noti_recordingStated,
                    R.drawable.call_recording,
                    R.color.black,
                    0)?.show()
        }
    }
}
