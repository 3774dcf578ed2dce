/*
 * Opens the chat page for the first forwarded room id. It looks the room up in the view model's
 * mAllCurrentRoom and falls back to navigateNewContactRoom when it is not there. Otherwise it
 * derives an avatar and, for direct rooms, the other user's eId from the room type before
 * presenting the chat page. A conference room sends the user back to the origin chat instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomType
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFirstAndLastName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getRoomTitle

private suspend fun LiveConnectMessageForwardFragment.navigateToForwardedRoom(
    originalRoomId: String,
    roomIds: List<String>
) {
    // roomIds must be non-empty, since index 0 is read here without a check.
    val selectedRoom = mViewModel.mAllCurrentRoom.find { it?.room?.id == roomIds[0] }

    if (selectedRoom == null) {
        navigateNewContactRoom(roomIds[0], originalRoomId)
        return
    }

    var roomAvatar: String? = null
    var otherSideEid: String? = null

    when (selectedRoom.type) {
        LiveConnectRoomType.DIRECT -> {
            val sender = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
            // The other user is the first participant whose eId differs from the current user's;
            // when there is no current user, there is no other user either.
            val otherUser = sender?.let { selectedRoom.participants.find { user -> user.userEId != it.eId } }
            if (otherUser != null) {
                // The contact lookup supplies both the avatar and the eId handed to the chat page.
                val staff = ContactUtils.getContact(getCurrentServiceId(requireContext()), otherUser.userEId)
                roomAvatar = staff?.icon ?: ""
                otherSideEid = staff?.eId
            }
        }
        LiveConnectRoomType.GROUP -> {
            roomAvatar = "${selectedRoom.icon}"
        }
        LiveConnectRoomType.INQUIRY, LiveConnectRoomType.OMNI_INQUIRY -> {
            // For inquiry rooms the avatar comes from the active inquiry's visitor profile.
            val visitorProfile =
                selectedRoom.activeInquiry?.visitor?.let { visitor -> visitor.getProfile(false) }
            roomAvatar = visitorProfile?.avatarUri?.toString() ?: ""
        }
        LiveConnectRoomType.CONFERENCE -> {
            // Conference rooms skip the argument building below and return to the origin chat.
            navigateCurrentChatRoom(originalRoomId)
            return
        }
    }

    val args = LiveConnectChatRoomPageArgs(
        roomId = selectedRoom.id,
        room = selectedRoom,
        otherUserEId = otherSideEid,
        userName = getRoomTitle(requireContext(), selectedRoom),
        otherUserFirstName = getFirstAndLastName(requireContext(), selectedRoom)[0],
        otherUserLastName = getFirstAndLastName(requireContext(), selectedRoom)[1],
        otherUserAvatar = roomAvatar,
        roomType = selectedRoom.type
    )
    (LiveConnectUIManager.navigator as Navigation).closeAndPresentPage(
        Page.CHAT,
        args
    )
}
