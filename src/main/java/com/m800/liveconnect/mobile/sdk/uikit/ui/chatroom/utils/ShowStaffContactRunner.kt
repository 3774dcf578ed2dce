/*
 * Holds a room and a contact and, when invoked, pushes the chatroom-info page for that contact
 * within the room. As a () -> Unit it can be handed out as a callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom

class ShowStaffContactRunner(
    private val room: LiveConnectRoom,
    private val contact: M800Contact,
) : () -> Unit {

    /**
     * The navigator must be a Navigation, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (LiveConnectUIManager.navigator as Navigation).addPage(
            Page.CHATROOM_INFO,
            ChatroomInfoPageArgs(
                room = room,
                contact = contact,
            )
        )
    }
}
