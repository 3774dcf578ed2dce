/*
 * Suspends while the conference's original room is fetched, then checks that the current user is
 * among its participants. If so, it opens the room as a group chat from the conference source on
 * the main thread. Any missing piece ends the call without navigation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomType
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@JvmSynthetic
internal suspend fun LiveConnectConferenceFragment.showChatroom() {
    val info = mConferenceViewModel.conferenceInfo.value
    // Returns when the conference info or its originalRoomId is null.
    val originalRoomId = info?.originalRoomId ?: return
    val serviceId = getCurrentServiceId(context)
    // deferize passes a CompletableDeferred to loadRoom. await suspends until the repository
    // callback completes it, and a null result stops here.
    val room = deferize<LiveConnectRoom?> { deferred ->
        loadRoom(serviceId, originalRoomId, deferred)
    }.await()
    if (room == null) return
    val eid = getMyEid()
    // Matches on userEId against this user's eid. If no participant matches, nothing opens.
    val participant = room.participants.firstOrNull {
        it.userEId == eid
    }
    if (participant == null) return

    val chatRoomPageArgs = LiveConnectChatRoomPageArgs(
        roomId = originalRoomId,
        room = room,
        roomName = room.subject,
        roomIcon = room.icon?.toString(),
        roomType = LiveConnectRoomType.GROUP,
        isFromConference = true,
        source = M800AnalyticsParam.McSource.CONFERENCE.value
    )
    // Navigation is launched in a new Main-dispatcher scope, because this suspend function may
    // resume off the main thread after await.
    CoroutineScope(Dispatchers.Main).launch { openChatRoom(chatRoomPageArgs) }
}
