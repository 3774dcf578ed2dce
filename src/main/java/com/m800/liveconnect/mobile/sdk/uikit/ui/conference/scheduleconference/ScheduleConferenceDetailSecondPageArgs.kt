/*
 * Navigation arguments holding one optional text string for a secondary page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

class ScheduleConferenceDetailSecondPageArgs(val content: String?): PageArgs()
