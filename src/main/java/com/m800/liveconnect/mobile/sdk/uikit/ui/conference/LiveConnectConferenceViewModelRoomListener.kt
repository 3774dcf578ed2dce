/*
 * Forwards room events from the SDK's rooms listener to the conference view model, acting only on
 * rooms the view model accepts as its own. Invite, join and leave work runs in the view model's
 * coroutine scope. Role changes reload participants without launching a coroutine. The other
 * callbacks do nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataOriginRoomId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.room.LiveConnectRoomCursor
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.room.LiveConnectRoomsListener
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.launch

internal class LiveConnectConferenceViewModelRoomListener(
    private val viewModel: LiveConnectConferenceViewModel
) : LiveConnectRoomsListener {
    /**
     * The tag uses the view model's class name, so these logs share the view model's tag.
     */
    private val tag = "LC#${LiveConnectConferenceViewModel::class.java.simpleName}"

    override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        // Each acting callback returns early here, so events for other rooms never reach the view
        // model.
        if (!viewModel.isMyRoom(roomId)) return
        getLogger().i(tag, "onInvited, size=${eventAction.userList?.size}")
        // The work is launched rather than called directly, so the suspending handler runs in the
        // view model's scope and is cancelled with it.
        viewModel.viewModelScope.launch {
            handleInvited(roomId)
        }
    }

    override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
        if (!viewModel.isMyRoom(roomId)) return
        getLogger().i(tag, "onJoined, size=${eventAction.userList?.size}")
        viewModel.viewModelScope.launch {
            handleJoined(roomId)
        }
    }

    override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
        if (!viewModel.isMyRoom(roomId)) return
        getLogger().i(tag, "participants onLeave, size=${eventAction.userList?.size}")
        viewModel.viewModelScope.launch {
            // The service id comes from the view model's context and scopes the room lookup below.
            val serviceId = getCurrentServiceId(viewModel.context)
            // Wait for the room lookup, then reload the participants of its origin room
            val room = deferize<LiveConnectRoom?> {
                // The callback's result completes the deferred value, so the await suspends until
                // the lookup answers.
                RoomRepository.getRoom(serviceId, roomId, false, { result, _ -> complete(result) })
            }.await()
            // A null room gives a null origin room id here.
            viewModel.loadParticipants(room?.getCustomDataOriginRoomId())
        }
    }

    override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomTyping(roomId: String, eid: String) {

    }

    override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {
        if (!viewModel.isMyRoom(roomId)) return
        getLogger().i(tag, "onRoomRoleChange, size=${eventAction.userList?.size}")
        eventAction.userList?.forEach {
            getLogger().d(tag, "onRoomRoleChange, eId=${it.eId}, role=${it.roomRole?.name}")
        }

        // This reuses the origin room id already held in the conference info, so no room lookup is
        // needed.
        viewModel.loadParticipants(viewModel.conferenceInfo.value?.originalRoomId)
    }

    override fun onRoomCursorUpdated(cursor: LiveConnectRoomCursor) {

    }

    override fun onRoomLastMessageUpdated(
        lastMessage: LiveConnectMessage,
        isPlaceholder: Boolean) {

    }
}
