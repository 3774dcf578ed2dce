/*
 * Points the call video media player at the surface holder of the background video view. The
 * observable must be a CallVideoMediaPlayer or the cast throws.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController

import java.util.Observable

internal class CallVideoDisplayUpdate(
    private val observable: Observable,
    private val proxy: AudioCallProxy,
) {
    fun run() {
        (observable as LiveConnectCallController.CallVideoMediaPlayer).setDisplay(
            proxy.mBinding.layoutCallMiddleViewBackground.lcBackgroundVideo.holder)
    }

}
