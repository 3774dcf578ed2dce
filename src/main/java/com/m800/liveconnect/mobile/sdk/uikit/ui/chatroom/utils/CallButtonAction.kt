/*
 * Picks the number to dial when the chat room's call button is pressed, and runs as a suspending
 * action that takes a coroutine scope. The room type decides where the number comes from: offnet
 * rooms use the profile user name, visitor offnet rooms use the room's custom data, and inquiry
 * rooms use the inquiry's visitor profile. Every branch ends in a single helper.makeCall, except
 * when a waiting inquiry cannot be poked; that case logs an error and stops. The caller id comes
 * from the room's last call message.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallerIdToShow
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLastCallMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPhoneNumberToCallBack
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.isInquiryInWaitStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.isWhatsappVisitor
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the room, page args, toolbar helper and onnet handler that invoke passes to each makeCall.
 * It can be used wherever a suspend (CoroutineScope) -> Unit block is expected.
 */
internal class CallButtonAction(
    private val room: LiveConnectRoom,
    private val args: LiveConnectChatRoomPageArgs,
    private val helper: ToolbarHelper,
    private val onnetCallHandler: ToolbarHelper.OnnetCallHandler
): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        val roomType = room.type
        var phoneNumber: String? = null
        // This is computed once before branching, so every makeCall below gets the same caller id.
        // On the inquiry path, a null caller id falls back to the inquiry's access number.
        val callerId = getCallerIdToShow(room.getLastCallMessage())
        // Stays false on every path except an inquiry with a resolved number, which passes the
        // inquiry's own engagement routing flag instead.
        val engagementRouting = false
        if (M800RoomType.OFFNET == roomType) {
            phoneNumber = args.profileInfo.userName
            helper.makeCall(room, args.profileInfo.eId, phoneNumber, callerId, engagementRouting, onnetCallHandler)
            return
        } else if (M800RoomType.VISITOR_OFFNET == roomType) {
            phoneNumber = room.getCustomDataPhoneNumber()
            helper.makeCall(room, args.profileInfo.eId, phoneNumber, callerId, engagementRouting, onnetCallHandler)
            return
        } else if (M800RoomType.OMNI_INQUIRY == roomType || M800RoomType.INQUIRY == roomType) {
            // With no inquiry, the call still goes ahead with a null phone number, the same as for
            // a room type not matched above.
            val inquiryClient = getInquiryFromRoom(room)
            if (inquiryClient == null) {
                helper.makeCall(room, args.profileInfo.eId, phoneNumber, callerId, engagementRouting, onnetCallHandler)
                return
            }

            // A waiting inquiry must be poked first. A failed poke ends the action with no call at
            // all, while a successful one falls through to the normal number lookup.
            if (isInquiryInWaitStatus(inquiryClient.getStatus())) {
                val pokeSuccess = helper.handlePokeWaitingInquiry(inquiryClient.getId())
                if (!pokeSuccess) {
                    getLogger().e(
                        "LC#" + CoroutineScope::class.java.getSimpleName(),
                        "makeCallFromCallBtn, stop due to inquiry in wait status and poke failed"
                    )
                    return
                }
            }
            val profile = getVisitorProfileFromInquiry(inquiryClient)
            if (profile != null) {
                // A callback number taken from the last call message wins. The visitor profile
                // supplies a number only when this is null.
                phoneNumber = getPhoneNumberToCallBack(args.profileInfo.eId, roomType, room.getLastCallMessage())
                if (phoneNumber == null) {
                    phoneNumber = if (inquiryClient.isWhatsappVisitor()) {
                        // For whatsapp visitor, the vendor phone should be the number used in calling back.
                        profile.vendorPhone
                    } else {
                        profile.fromPstn
                    }
                }
                if (phoneNumber != null) {
                    // Get access number from inquiry and pass to CLI
                    helper.makeCall(
                        room,
                        args.profileInfo.eId,
                        phoneNumber,
                        callerId ?: inquiryClient.getAccessNumber()?.number,
                        inquiryClient.isEngagementRouting(),
                        onnetCallHandler
                    )
                    return
                }
            }
            // Reached when the profile is null or no number was found, so makeCall is still
            // called, with phoneNumber null.
            helper.makeCall(room, args.profileInfo.eId, phoneNumber, callerId, engagementRouting, onnetCallHandler)
            return
        } else {
            helper.makeCall(room, args.profileInfo.eId, phoneNumber, callerId, engagementRouting, onnetCallHandler)
        }
    }
}
