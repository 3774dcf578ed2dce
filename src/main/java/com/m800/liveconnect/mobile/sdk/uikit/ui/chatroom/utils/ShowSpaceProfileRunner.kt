/*
 * Holds a room and the current user and, when invoked, pushes the chatroom-info page built from
 * those two values. It implements () -> Unit so an instance can be passed as a callback and run
 * later.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom

class ShowSpaceProfileRunner(
    private val room: LiveConnectRoom,
    private val currentUser: LiveConnectUserBase<*>
) : () -> Unit {

    /**
     * The navigator must be a Navigation, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (LiveConnectUIManager.navigator as Navigation).addPage(
            Page.CHATROOM_INFO,
            ChatroomInfoPageArgs(
                room = room,
                currentUser = currentUser
            )
        )
    }
}
