/*
 * Asks ConferenceUtils for names of the given visitor IDs and routes the map via
 * VisitorMapCallback into deferred; callers await that deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import kotlinx.coroutines.CompletableDeferred

internal fun requestVisitorMap(
    visitorIds: List<String>,
    deferred: CompletableDeferred<Map<String, ParticipantName>>,
) {
    ConferenceUtils.getConferenceVisitorNames(visitorIds, VisitorMapCallback(deferred))
}
