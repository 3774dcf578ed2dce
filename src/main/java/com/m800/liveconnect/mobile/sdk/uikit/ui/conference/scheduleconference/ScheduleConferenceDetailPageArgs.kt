/*
 * Navigation arguments for a conference detail page, carrying the data and an item-update
 * listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

class ScheduleConferenceDetailPageArgs(
    val scheduleConferenceData: ScheduleConferenceData,
    val listItemUpdateListener: ListItemUpdateListener
) : PageArgs()
