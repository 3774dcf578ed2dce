/*
 * The two states a conference call view can report: started or ended.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

enum class ConferenceCallViewState {
    START,
    END;
}
