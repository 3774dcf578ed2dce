package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import android.os.Bundle
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceDetailSecondPageLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

/**
 * A page of the schedule conference detail that shows one text (the description or the
 * invitation) from its ScheduleConferenceDetailSecondPageArgs; subclasses fill the views in
 * setViews.
 */
abstract class ScheduleConferenceDetailSecondaryPageFragment :
    LiveConnectBaseFragment(R.layout.lc_schedule_conference_detail_second_page_layout) {

    protected val binding: LcScheduleConferenceDetailSecondPageLayoutBinding
        by viewBindingFragment(LcScheduleConferenceDetailSecondPageLayoutBinding::bind)

    protected val args: ScheduleConferenceDetailSecondPageArgs?
        get() = pageArgs as? ScheduleConferenceDetailSecondPageArgs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
    }

    protected abstract fun setViews()
}
