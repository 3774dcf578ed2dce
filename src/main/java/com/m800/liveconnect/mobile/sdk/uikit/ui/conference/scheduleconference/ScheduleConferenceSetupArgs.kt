/*
 * Page arguments for the schedule conference setup page: a required mode and source page, room and
 * scheduled ids defaulting to empty strings, an optional message callback and an optional room id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageFrom
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageMode

class ScheduleConferenceSetupArgs(
    val mode: PageMode,
    val originRoomId: String = "",
    val scheduledId: String = "",
    val from: PageFrom,
    val updateInputCallback: ((message: String) -> Unit)? = null,
    val fromOriginalRoomId: String? = null,
) : PageArgs()
