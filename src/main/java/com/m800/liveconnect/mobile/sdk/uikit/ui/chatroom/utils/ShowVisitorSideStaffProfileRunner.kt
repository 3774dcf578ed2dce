/*
 * When invoked, pushes the visitor-facing staff profile page for the given contact and room, using
 * the FROM_CHATROOM mode of the staff profile fragment. It implements () -> Unit so an instance
 * can be passed as a callback and run later.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom

class ShowVisitorSideStaffProfileRunner(
    private val contact: M800Contact,
    private val room: LiveConnectRoom
) : () -> Unit {

    /**
     * The navigator must be a Navigation, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (LiveConnectUIManager.navigator as Navigation).addPage(
            Page.VISITOR_STAFF_PROFILE,
            LiveConnectStaffProfilePageArgs(
                mode = LiveConnectStaffProfileFragment.Mode.FROM_CHATROOM,
                contact = contact,
                room = room
            )
        )
    }
}
