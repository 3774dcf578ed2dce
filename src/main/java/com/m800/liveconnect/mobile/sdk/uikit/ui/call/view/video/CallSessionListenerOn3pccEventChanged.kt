/*
 * Updates the video call fragment's UI when the 3pcc event changes. It reaches the fragment by
 * reading the listener's this$0 field through reflection. For END it hides the recording warning
 * and the dim view. For any other event it shows both. It also resets which views the
 * groupAllControlInfoLayout group references.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.call.LiveConnectEventType3pcc

private class CallSessionListenerOn3pccEventChanged(private val listener: Any, private val eventType3pcc: LiveConnectEventType3pcc) {
    fun run() {
        // the listener's enclosing fragment
        val fragment = listener.javaClass.getDeclaredField("this\$0").let {
            // getDeclaredField only finds a field declared on the listener's own class, so a
            // listener without this$0 throws NoSuchFieldException. isAccessible lets the field be
            // read even if it is private.
            it.isAccessible = true
            it.get(listener) as LiveConnectVideoCallFragment
        }

        // Every value other than END, START included, takes the else branch.
        if (eventType3pcc == LiveConnectEventType3pcc.END) {
            fragment.setRecordingWarningVisibility(false)
            // The dim view is left out of the group here, so later visibility changes made through
            // the group no longer touch it.
            fragment.mBinding.groupAllControlInfoLayout.referencedIds = intArrayOf(
                R.id.lc_call_button_group,
                R.id.cl_video_call_header
            )
            fragment.mBinding.lcCallButtonGroupDim.visibility = View.GONE
        } else {
            fragment.setRecordingWarningVisibility(true)
            fragment.mBinding.groupAllControlInfoLayout.referencedIds = intArrayOf(
                R.id.lc_call_button_group_dim,
                R.id.lc_call_button_group,
                R.id.cl_video_call_header
            )
            fragment.mBinding.lcCallButtonGroupDim.visibility = View.VISIBLE
        }
    }
}
