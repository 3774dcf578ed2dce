/*
 * Callback that hands an updated ScheduleConferenceData item to a listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

interface ListItemUpdateListener {
    fun onItemUpdate(data: ScheduleConferenceData)
}
