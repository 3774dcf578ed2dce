/*
 * A button-click listener that opens the schedule-conference setup page from the home screen. Each
 * click builds setup arguments in create mode, marked as coming from the home page. It then hands
 * them to ScheduleConferenceHelper with the stored context and the workspace schedule-conference
 * analytics action.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceSetupArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageFrom
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageMode
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.widget.OnButtonClickListener

class ConnectionFragmentScheduleConferenceListener(
    private val context: Context
) : OnButtonClickListener {
    override fun invoke() {
        // Only the mode and origin are set here; every other setup argument keeps its default
        // value.
        val setupArgs = ScheduleConferenceSetupArgs(
            PageMode.CREATE,
            from = PageFrom.HOME
        )

        ScheduleConferenceHelper.openScheduleConferenceSetupPage(
            setupArgs,
            context,
            M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_WORKSPACE
        )
    }
}
