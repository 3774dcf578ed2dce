/*
 * Carries the schedule conference data, an optional callback taking a message string, and an
 * optional invitation string as page arguments.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

class ScheduleConferenceListPageArgs(
    val scheduleConferenceData: ScheduleConferenceData,
    val updateInputCallback: ((message: String) -> Unit)? = null,
    val invitation: String? = null,
) : PageArgs()
