/*
 * Carries the reminder state that the free-trial reminder page is opened with.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.freeTrailDay

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class FreeTrialDayReminderArgs(val freeTrialReminderState: FreeTrialDayReminderFragment.FreeTrialReminderState): PageArgs()
