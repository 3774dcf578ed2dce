/*
 * Looks up a room by id for the current service through RoomRepository and passes the given
 * deferred and helper to a NormalChatroomRoomCallback, which receives the repository's answer;
 * invoke is the only entry point.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class DeepLinkRoomRequest(
    private val helper: DeepLinkHelper,
    private val roomId: String
) {

    operator fun invoke(deferred: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(
            getCurrentServiceName(helper.context),
            roomId,
            true,
            NormalChatroomRoomCallback(deferred, helper)
        )
    }
}
