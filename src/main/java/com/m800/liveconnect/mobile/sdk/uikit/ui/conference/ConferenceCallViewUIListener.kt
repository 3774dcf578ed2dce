/*
 * A callback through which a conference call view reports its START or END state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

interface ConferenceCallViewUIListener {
    fun onConferenceCallViewStateChange(state: ConferenceCallViewState)
}
