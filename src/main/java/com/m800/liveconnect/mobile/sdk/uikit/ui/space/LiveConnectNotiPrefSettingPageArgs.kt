package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference

/** The room whose notification preference is set, the user who sets it, and the preference it has now. */
class LiveConnectNotiPrefSettingPageArgs(
    val room: LiveConnectRoom,
    user: LiveConnectUserBase<*>,
    pref: M800RoomNotificationPreference
) : PageArgs() {
    val currentUser: LiveConnectUserBase<*> = user
    val roomNotificationPreference: M800RoomNotificationPreference = pref
}
