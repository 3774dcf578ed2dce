/*
 * Opens an archived inquiry's chat room from a deep link. invoke fetches the room with a forced
 * refresh and turns that callback into a deferred that it then awaits. A failed lookup shows an
 * error dialog through the helper. When a room comes back, invoke builds the chat page arguments
 * from the room, the inquiry's visitor profile and the inquiry itself, then presents the inquiry
 * chat page on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * roomId and inquiryId go straight into the page arguments, so they must belong to the same room
 * and inquiry that are being opened.
 */
internal class OpenArchivedInquiryRoom(
        private val helper: DeepLinkHelper,
        private val roomId: String,
        private val inquiry: LiveConnectInquiry,
        private val inquiryId: String
) {

    /**
     * Suspends until the room lookup finishes, so it has to be called from a coroutine.
     */
    suspend fun invoke() {
        val deferredLiveConnectRoom = deferize<LiveConnectRoom?> {
            // The third argument is passed as true, matching the forceRefresh=true that the error
            // log records.
            RoomRepository.getRoom(
                    getCurrentServiceName(helper.context),
                    roomId,
                    true
            ) { liveConnectRoom, throwable ->
                if (throwable != null) {
                    logger.errorException("DeepLinkHelper", "navigateToArchivedInquiryRoom, getRoom error (forceRefresh=true)", throwable)
                    val errorCode = (throwable as? M800ApiErrorException)?.code
                    // These error codes mean the user has no access to the room
                    if (errorCode == 7770114 ||
                            errorCode == 7780700) {
                        helper.showPermissionDenyErrorDialog()
                    } else {
                        helper.showGeneralRedirectErrorDialog()
                    }
                }
                // complete runs on both the success and error paths, so the await below never
                // waits forever. If the room is null, the let block is skipped and no page is
                // presented.
                complete(liveConnectRoom)
            }
        }
        deferredLiveConnectRoom.await()?.let { liveConnectRoom ->

            val liveConnectVisitorProfile = getVisitorProfileFromInquiry(inquiry)
            val visitorName = getVisitorNameFromVisitorProfile(liveConnectVisitorProfile)

            val currentRoomInfo = ChatRoomInfo(roomId, liveConnectRoom)
            // The visitor profile can be null, and in that case the eid is passed as null while
            // the visitor name is still supplied.
            val profileInfo = ChatProfileInfo(liveConnectVisitorProfile?.eid, visitorName)
            val liveConnectInquiryInfo = ChatInquiryInfo(inquiry)
            // The archived inquiry room opens as closed, loading the messages of this inquiryId.
            val chatInquiryOperationInfo = ChatInquiryOperationInfo(
                isClosed = true,
                loadMessageInquiryId = inquiryId
            )
            val chatRoomPageArgs = LiveConnectChatRoomPageArgs(
                roomInfo = currentRoomInfo,
                profileInfo = profileInfo,
                inquiryInfo = liveConnectInquiryInfo,
                inquiryOperationInfo = chatInquiryOperationInfo
            )
            // Navigation is launched on Dispatchers.Main because invoke may resume on whatever
            // thread completed the deferred.
            CoroutineScope(Dispatchers.Main).launch {
                LiveConnectUIManager.navigator.presentPage(Page.INQUIRY_CHAT, chatRoomPageArgs)
            }
        }
    }
}
