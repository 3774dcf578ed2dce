/*
 * Tapping the remote video toggles the controls and restarts their auto-hide countdown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.view.View

internal class RemoteTrackClickListener(private val fragment: LiveConnectConferenceFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val isGone = fragment.mBinding.groupAllControlInfoLayout.visibility == View.GONE
        // If the controls are gone, they are shown; otherwise they are hidden.
        fragment.setControlGroupVisibility(isGone)
        fragment.resetControlDisplayTimer()
    }
}
