/*
 * Callback that receives the SwitchConferenceTarget list confirmed for a conference invite.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

import com.m800.sdk.call.internal.api.SwitchConferenceTarget

internal interface InviteToConferenceListener {
    fun onConfirmedList(inviteList: List<SwitchConferenceTarget>)
}
