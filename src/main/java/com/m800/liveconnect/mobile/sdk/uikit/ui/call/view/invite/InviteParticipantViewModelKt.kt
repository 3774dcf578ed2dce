/*
 * Module-wide log tag constant for invite view model log output.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

internal const val LOG_TAG = "LC#InviteParticipantViewModel"
