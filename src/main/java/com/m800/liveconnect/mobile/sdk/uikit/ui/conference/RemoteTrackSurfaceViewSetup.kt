/*
 * Runs on the fragment to prepare the remote video. It sizes the layout for the remote video
 * state, attaches the remote sink to the surface, makes taps toggle the controls and starts the
 * hide timer.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CoroutineScope

internal class RemoteTrackSurfaceViewSetup(private val fragment: LiveConnectConferenceFragment) : Runnable {
    override fun run() = fragment.run {
        // Log tag is "LC#" followed by the simple name of CoroutineScope
        val tagClass = CoroutineScope::class.java
        val tagName = when {
            tagClass.isAnonymousClass -> tagClass.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            CoroutineScope::class.isCompanion -> tagClass.enclosingClass?.simpleName
            else -> tagClass.simpleName
        }
        logger.i("LC#$tagName", "setRemoteTrackSurfaceView")
        // Reads the remote video state with a null argument, treating a missing call session as
        // video off.
        val isVideoOn = mConferenceViewModel.currentCallSession?.isRemoteVideoEnabled(null) ?: false
        updateRemoteViewLayout(isVideoOn)
        mConferenceViewModel.currentCallSession?.apply {
            addRemoteVideoSink(null, mBinding.lcSurfaceRemoteView)
        }
        mBinding.root.setOnClickListener(RemoteTrackClickListener(fragment))
        // Starts the hide countdown last, after the click listener that can reset it is in place.
        setControlDisplayTimer()
    }
}
