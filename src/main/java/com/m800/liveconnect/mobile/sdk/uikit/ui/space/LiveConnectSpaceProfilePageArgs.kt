/*
 * Navigation arguments for the space profile page: the room to show and the current user.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.room.LiveConnectRoom

data class LiveConnectSpaceProfilePageArgs(
    val room: LiveConnectRoom,
    val currentUser: LiveConnectUserBase<*>
) : PageArgs()
