/*
 * Carries the participant map and the messages to forward into the forward page. onViewCreated
 * reads these once and needs a non-empty message list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

internal data class MessageForwardPageArgs(
    val participantDataMap: Map<String, ParticipantData>,
    val forwardContentData: List<ForwardContentData>
) : PageArgs()
