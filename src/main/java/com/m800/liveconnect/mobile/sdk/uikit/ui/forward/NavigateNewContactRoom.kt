/*
 * Loads a room through RoomRepository and passes the result out through a CompletableDeferred. A
 * fragment extension awaits a fetched room and opens its chat page on the UI thread. When no room
 * comes back or the activity is gone, it returns to the original chat room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.CompletableDeferred
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getEidFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffContactFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.isUserNoName
import com.m800.sdk.core.util.deferize

class NavigateNewContactRoom(val serviceId: String, val roomId: String){

    fun run(deferred: CompletableDeferred<LiveConnectRoom?>) {

        // On an error the deferred is still completed with the room given, possibly null, so an
        // awaiter is not left waiting.
        RoomRepository.getRoom(serviceId, roomId, true) { room, e ->
            if (e != null) {
                // The log tag is built from CompletableDeferred's simple class name.
                getLogger().errorException("LC#${CompletableDeferred::class.java.simpleName}", "navigateNewContactRoom, getRoom error", e)
            }

            deferred.complete(room)
        }
    }
}

private suspend fun LiveConnectMessageForwardFragment.openNewContactRoom(roomId: String, originalRoomId: String) {
    var newRoom: LiveConnectRoom? = null
    val thenFunction =
        deferize(NavigateNewContactRoomFetch(this, getCurrentServiceId(context)))
    // Suspends until the deferred from deferize has a value, and a null result sends navigation
    // back to originalRoomId.
    val result = thenFunction.await()
    newRoom = result

    if (newRoom != null) {
        val contact = getOtherSideStaffContactFromRoom(
            requireContext(),
            newRoom,
            mCurrentUserEid
        )

        // A missing contact gives empty first and last names and a null avatar.
        val args = LiveConnectChatRoomPageArgs(
            roomId = newRoom.id,
            room = newRoom,
            otherUserEId = getEidFromRoom(requireContext(), newRoom),
            userName = getUserNameFromContact(contact),
            otherUserFirstName = contact?.firstName ?: "",
            otherUserLastName = contact?.lastName ?: "",
            otherUserAvatar = contact?.icon,
            isUserNoName = isUserNoName(contact),
            roomType = newRoom.type
        )
        // The fragment may have lost its activity while suspended, so navigation falls back to the
        // original room.
        if (activity != null) {
            activity?.runOnUiThread(NavigateToChatRoomRunnable(args))
        } else {
            navigateCurrentChatRoom(originalRoomId)
        }
    } else {
        navigateCurrentChatRoom(originalRoomId)
    }
}
