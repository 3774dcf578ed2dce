/*
 * Opens the chatroom-info page for a visitor when invoked, in one of two shapes depending on
 * whether an inquiry is known. Without an inquiry, the page gets only the room, the visitor and
 * the chat-room args. With an inquiry, it assembles a full InquiryData from the inquiry, the
 * visitor profile derived from it and the signed-in user's contact. That page opens in PROFILE
 * mode together with the related inquiry conversations. The helper is used only for its Context,
 * which supplies the service name and the location text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLocationString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.visitor.LiveConnectVisitor

internal class ShowVisitorProfileRunner(
    private val inquiry: LiveConnectInquiry?,
    private val room: LiveConnectRoom,
    private val roomPageArgs: LiveConnectChatRoomPageArgs?,
    private val visitor: LiveConnectVisitor,
    private val helper: ToolbarHelper,
    private val relatedInquiryConversations: List<LiveConnectRoomData.ConversationData>
) : () -> Unit {
    override fun invoke() {
        // When the inquiry is null, every inquiry-derived field is skipped and the visitor given
        // at construction is shown directly.
        if (inquiry == null) {
            (LiveConnectUIManager.navigator as Navigation).addPage(
                Page.CHATROOM_INFO,
                ChatroomInfoPageArgs(
                    room = room,
                    visitor = visitor,
                    chatRoomPageArgs = roomPageArgs,
                )
            )
        } else {
            // The profile can be null; each field read from it below goes through ?. and so
            // becomes null, and getLocationString receives the null as is.
            val visitorProfile = getVisitorProfileFromInquiry(inquiry)
            val visitorName = getVisitorNameFromVisitorProfile(visitorProfile)
            // This is null when there is no default core instance, no authentication manager or no
            // signed-in user.
            val currentUserEId =
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            val displayMode = getCurrentServiceName(helper.context)
            // Looks up the signed-in user's own contact under the current service name; a missing
            // user id becomes an empty string instead of skipping the lookup.
            val contact = ContactUtils.getContact(displayMode, currentUserEId ?: "")
            // staffName reaches the page only for direct staff routing. For example, with
            // isDirectStaffRouting false, both initStaffName and lastPickupStaffName are null even
            // when the contact was found.
            val staffName = if (contact != null) contact.getFormattedName() else null
            (LiveConnectUIManager.navigator as Navigation).addPage(
                Page.CHATROOM_INFO,
                ChatroomInfoPageArgs(
                    inquiryData = InquiryData(
                        inquiry = inquiry,
                        inquiryId = inquiry.id,
                        inquiryChannel = inquiry.channelType,
                        isDirectHunting = inquiry.isDirectStaffRouting,
                        visitorEid = if (inquiry.visitor != null) inquiry.visitor!!.eId else null,
                        visitorName = visitorName,
                        initStaffName = if (inquiry.isDirectStaffRouting) staffName else null,
                        time = inquiry
                            .updatedTime()
                            .time,
                        talkingTime = 0,
                        location = getLocationString(
                            helper.context, visitorProfile
                        ),
                        sourceLink = inquiry.sourceLink,
                        room = room,
                        firstName = visitorProfile?.firstName,
                        lastName = visitorProfile?.lastName,
                        avatarUrl = visitorProfile?.avatarUri?.toString(),
                        fromPstn = visitorProfile?.fromPstn,
                        lastPickupStaffName = if (inquiry.isDirectStaffRouting) staffName else null,
                    ),
                    inquiryStatus = inquiry.status,
                    mode = InquiryDetailFragment.Mode.PROFILE,
                    room = room,
                    chatRoomPageArgs = roomPageArgs,
                    relatedInquiryRooms = relatedInquiryConversations
                )
            )
        }
    }
}
