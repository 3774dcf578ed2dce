/*
 * Shows a toast saying recording has started. The toast uses the context of the video call
 * fragment, which is read from the listener's this$0 field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectToast

private class CallSessionListenerOnRecordingChanged(private val listener: Any) {
    fun run() {
        // the listener's enclosing fragment
        val fragment = listener.javaClass.getDeclaredField("this\$0").let {
            it.isAccessible = true
            it.get(listener) as LiveConnectVideoCallFragment
        }

        // context is null while the fragment is detached, and then no toast is made.
        fragment.context?.let {
            // makeText may return null, in which case ?.show() shows nothing.
            LiveConnectToast.makeText(
                it,
                R.string.lc_call_noti_recordingStated,
                R.drawable.call_recording,
                R.color.black,
                0
            )?.show()
        }
    }
}
