/*
 * Passes a newly added track to each listener whose referenced controller is still present,
 * skipping cleared references.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.sdk.call.liveconnect.ILiveConnectTrack

internal fun LiveConnectConferenceViewModel.notifyAddTrack(track: ILiveConnectTrack) {
    // Iterates over a copy, so listener-list changes made during callbacks don't disturb this
    // loop.
    conferenceCallViewStateListeners.toList().forEach {
        val controller = it.get() ?: return@forEach
        controller.onAddTrack(track)
    }
}
