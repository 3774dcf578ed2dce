/*
 * Arguments for opening the invite page. filterEidList is a var, so it can be replaced after
 * creation. The listener and conferenceInfo default to null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

internal data class InviteParticipantPageArgs(
    val mode: InviteParticipantMode,
    var filterEidList: List<String>,
    val currentCallId: String?,
    val listener: InviteToConferenceListener? = null,
    val conferenceInfo: LiveConnectConferenceInfo? = null,
) : PageArgs()
