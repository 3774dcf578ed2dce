package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor

/**
 * The listener for the room
 * @param viewModel The view model for the space profile card.
 */
internal class RoomListener(
    private val viewModel: LiveConnectSpaceProfileCardViewModel
) : LiveConnectRoomsListener {
    /**
     * Update the room data when the room is joined
     * @param roomId The ID of the room.
     * @param eventAction The event action.
     */
    override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
        // Joining and leaving both refresh the room, since either can change its membership.
        updateRoom(roomId)
    }

    /**
     * Update the room data when the room is left
     * @param roomId The ID of the room.
     * @param eventAction The event action.
     */
    override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
        updateRoom(roomId)
    }

    /**
     * The remaining room events leave the profile card unchanged.
     */
    override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

    }

    override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

    }

    override fun onRoomTyping(roomId: String, eid: String) {

    }

    override fun onRoomCursorUpdated(cursor: M800RoomCursor) {

    }

    override fun onRoomLastMessageUpdated(lastMessage: M800Message, isPlaceholder: Boolean) {
    }

    /**
     * Update the room data if the event concerns the current space
     * @param roomId The ID of the room.
     */
    private fun updateRoom(roomId: String) {
        val space = viewModel.currentSpace.value
        // A null current space maps to the empty string, so events only match when the room ID
        // equals the shown space's ID; events for any other room are ignored.
        if (roomId == (space?.id ?: "")) {
            // Asks for the latest data rather than a cached copy, so join and leave changes show
            // up; a missing service name is passed as the empty string.
            RoomRepository.getRoom(viewModel.serviceName.value ?: "", roomId, forceRefresh = true, callback = RoomUpdateCallback(viewModel,this))
        }
    }
}
