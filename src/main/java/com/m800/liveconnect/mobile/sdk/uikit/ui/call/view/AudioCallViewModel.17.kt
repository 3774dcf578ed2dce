package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffContactFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleBlindTransferFailError
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallOptions
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.util.deferize
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null context makes prepareChatRoomPageArgs always return null.
 */
internal class AudioCallViewModel(private val context: Context?) : BaseCallViewModel() {

    private var transferConnectionTimer: Timer? = null

    private fun blindTransferInquiryCall(blindTransferInquiryCallOptions: M800BlindTransferInquiryCallOptions) {
        LiveConnectCore.defaultInstance?.callManager?.blindTransferCall(blindTransferInquiryCallOptions) { _, error ->
            if (error != null) {
                logger.errorException(
                    logTag, "blindTransferInquiryCall error", error
                )
                // The shared handler decides how the failure is surfaced; the return skips the
                // success log.
                error.handleBlindTransferFailError()
                return@blindTransferCall
            }
            logger.i(logTag, "blindTransferInquiryCall success")
        }
    }

    private fun cleanTransferConnectionTimer() {
        logger.i(logTag, "cleanTransferConnectionTimer")

        // Cancel stops scheduled tasks and purge drops them from the queue before the reference is
        // released, so a later timer starts fresh.
        transferConnectionTimer?.cancel()
        transferConnectionTimer?.purge()
        transferConnectionTimer = null
    }

    /**
     * The returned Job is not kept; the launch runs on IO in its own scope and is not cancelled
     * with this view model.
     */
    @Suppress("DeferredResultUnused")
    fun showChatroom(callData: CallData) = CoroutineScope(Dispatchers.IO).launch {
        showChatroom(callData, this@AudioCallViewModel)
    }

    private suspend fun checkCustomCause(terminatedReason: CinnoxCallTerminatedReason) {
        // The shared handler is run on the main thread, so callers may invoke this from a
        // background coroutine.
        withContext(Dispatchers.Main) {
            checkCustomCause(terminatedReason, this@AudioCallViewModel)
        }
    }

    suspend fun prepareChatRoomPageArgs(
        callInfo: LiveConnectCallInfo,
        eId: String
    ): LiveConnectChatRoomPageArgs? {
        // Without a context the service name cannot be read, so no page args can be built.
        val context = this.context ?: return null
        val roomDeferred = context.getCurrentServiceName().let {
            deferize {
                getRoom(
                    it, callInfo
                )
            }
        }
        // Suspends until the room lookup finishes; the result may be null.
        val room = roomDeferred.await()
        logger.i(logTag, "prepareChatRoomPageArgs isParticipated = ${room?.isParticipated}")
        // A room explicitly marked not participated yields no page args, but a null room falls
        // through and still builds args with a null room.
        if (room?.isParticipated == false) {
            return null
        }
        val account = LiveConnectCore.defaultInstance?.authenticationManager
        val contact = room?.run {
            val currentContact = account?.currentUser?.eId
            context.getOtherSideStaffContactFromRoom(this, currentContact)
        }
        var dispalyName = contact.getUserNameFromContact()
        val firstName = contact?.firstName
        val lastName = contact?.lastName
        // Forwarded calls prefer the other-side staff contact's name and icon and return early; if
        // the room is null this logs a warning and falls back to the general path below.
        if (callInfo.isCallForwarded) {
            logger.i(logTag, "prepareChatRoomPageArgs, isCallForwarded")
            val pageArgs = room?.let {
                LiveConnectChatRoomPageArgs(
                    chatRoomInfo = ChatRoomInfo(
                        roomId = callInfo.roomId, room = it
                    ), chatProfileInfo = ChatProfileInfo(
                        profileEid = eId,
                        displayName = dispalyName,
                        iconUrl = contact?.icon
                    ),
                    chatInquiryInfo = ChatInquiryInfo(inquiry = it.activeInquiry),
                    chatOperationInfo = ChatOperationInfo(
                        progressVisible = true,
                        chatScreenCallFrom = Page.CALL
                    )
                )
            }

            if (pageArgs != null) {
                return pageArgs
            } else logger.w(logTag, "prepareChatRoomPageArgs, room is null")
        }
        var avatarUrl: String? = callInfo.avatarUrl

        // For offnet visitor rooms the name and avatar come only from the cached contact matching
        // the room's custom-data phone number; with no match both are cleared to empty so the call
        // title is used instead of the staff name.
        if (room?.type == M800RoomType.VISITOR_OFFNET) {
            val displayNameParams: String? = room?.run {
                getCustomDataPhoneNumber(room)
            }
            val contactByPhoneNumber: M800Contact? =
                displayNameParams?.let { ContactCacheManager.getContactByPhoneNumber(it) }
            if (contactByPhoneNumber != null) {
                // A contact with no formatted name or icon gets empty strings, which the final
                // args treat the same as no match.
                dispalyName = contactByPhoneNumber.getFormattedName() ?: ""
                avatarUrl = contactByPhoneNumber.icon ?: ""
            } else {
                dispalyName = ""
                avatarUrl = ""
            }
        }
        return LiveConnectChatRoomPageArgs(
            chatRoomInfo = ChatRoomInfo(
                roomId = callInfo.roomId, room = room
            ), chatProfileInfo = ChatProfileInfo(
                profileEid = eId,
                displayName = dispalyName.ifEmpty { callInfo.title }, // fall back to the call title when no name was found
                iconUrl = avatarUrl
            ),
            chatInquiryInfo = ChatInquiryInfo(inquiry = room?.activeInquiry),
            chatOperationInfo = ChatOperationInfo(
                progressVisible = true,
                chatScreenCallFrom = Page.CALL
            )
        )
    }
}
