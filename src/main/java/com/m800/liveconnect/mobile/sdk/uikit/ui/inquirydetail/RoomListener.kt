/*
 * Reacts to room events for the chat room info screen. Join and leave events reload the room,
 * invite events are only logged, and the other callbacks do nothing. A reload runs only when the
 * event's room id matches the view model's current space. For a public room, the loaded room is
 * cached, and success is posted to the join or leave LiveData depending on the view model's
 * hasJoin and hasLeaved flags. Repository errors are logged, not rethrown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor

class RoomListener(private val viewModel: ChatroomInfoViewModel) : LiveConnectRoomsListener {
    override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
        updateRoom(roomId)
    }

    override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
        logger.d("LC#" + ChatroomInfoViewModel::class.java.simpleName, "onInvited")

    }

    override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomLastMessageUpdated(
        lastMessage: M800Message,
        isPlaceholder: Boolean
    ) {

    }

    override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
        logger.d("LC#" + ChatroomInfoViewModel::class.java.simpleName, "onLeave")
        updateRoom(roomId)
    }

    private fun updateRoom(roomId: String) {
        // The elvis operator binds more tightly than ==, so with no current space the room id is
        // compared with an empty string and a non-empty id never matches.
        if (roomId == viewModel.currentSpace.value?.id ?: "") {
            // A missing service name is sent as an empty string. The error and the room are
            // checked separately, so a returned room is still used even when an error was logged.
            RoomRepository.getRoom(
                viewModel.serviceName.value ?: "",
                roomId,
                true
            ) { room, e ->
                e?.let {
                    logger.errorException(
                        "LC#" + ChatroomInfoViewModel::class.java.simpleName,
                        "updateRoom error",
                        e
                    )
                }
                room?.run {
                    // Only public rooms are cached and reported; any other room is dropped after
                    // loading.
                    if (isPublic) {
                        viewModel.serviceName.value?.let {
                            SpaceCacheManager.getInstance().putSpaces(it, listOf(this))
                        }
                        // postValue allows this to run off the main thread; if both flags are set,
                        // both results are posted.
                        if (viewModel.hasJoin) {
                            viewModel.joinCurrentSpaceSuccessful.postValue(true)
                        }
                        if (viewModel.hasLeaved) {
                            viewModel.leaveCurrentSpaceSuccessful.postValue(true)
                        }
                    }
                }
            }
        }
    }

    override fun onRoomCursorUpdated(cursor: M800RoomCursor) {

    }

    override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

    }

    override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {

    }

    override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }

    override fun onRoomTyping(roomId: String, eid: String) {

    }

    override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {

    }
}
