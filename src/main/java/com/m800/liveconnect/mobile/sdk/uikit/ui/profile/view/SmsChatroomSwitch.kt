/*
 * Acts as a no-argument action that asks the fragment's view model to switch the given contact to
 * an SMS chatroom.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.internal.contact.M800Contact

internal class SmsChatroomSwitch(
    private val fragment: LiveConnectStaffProfileFragment,
    private val contact: M800Contact
) : () -> Unit {

    override fun invoke() {
        // The room is null when the fragment has no page args or they carry no room.
        fragment.mViewModel.switchToSmsChatroom(
            fragment.context,
            contact,
            fragment.mStaffProfilePageArgs?.room
        )
    }
}
