/*
 * Receives taps and long presses on a main participant row, together with its participant.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.view.View

interface MainParticipantItemClickCallback {
    fun onClick(view:View,data: LiveConnectConferenceParticipant)
    fun onLongClick(view:View,data: LiveConnectConferenceParticipant)
}
