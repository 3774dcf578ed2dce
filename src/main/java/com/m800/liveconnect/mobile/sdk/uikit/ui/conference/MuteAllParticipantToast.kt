/*
 * Extension that lets view model code show the mute-all success toast with its context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

fun LiveConnectConferenceViewModel.showMuteAllParticipantSuccessToast() {
    ConferenceUtils.showMuteAllSuccessToast(context)
}
