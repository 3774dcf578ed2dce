/*
 * Navigation arguments for the staff profile page: a display mode, the contact and an optional
 * room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * As a data class, equality and copy cover all three fields; room is null when omitted.
 */
data class LiveConnectStaffProfilePageArgs(
        val mode: LiveConnectStaffProfileFragment.Mode,
        val contact: M800Contact,
        val room: LiveConnectRoom? = null
) : PageArgs()
