/*
 * Shows a scheduled conference's description on a secondary page under a toolbar with a back
 * option. When the passed content is null or empty, the text view is hidden and a fixed
 * no-description label is shown instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import androidx.core.view.isVisible
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

class ScheduleConferenceDescriptionFragment : ScheduleConferenceDetailSecondaryPageFragment() {
    override fun getPage(): Page {
        return Page.SCHEDULE_CONFERENCE_DESCRIPTION
    }

    override fun setViews() {
        setupToolbar_2()

        binding.tvContent.text = args?.content ?: ""
        // This check and the one for tvEmpty are exact opposites, so exactly one of the two views
        // is visible.
        binding.tvContent.isVisible = !args?.content.isNullOrEmpty()

        binding.tvEmpty.text = getString(R.string.label_schedule_conference_no_description)
        binding.tvEmpty.isVisible = args?.content.isNullOrEmpty()
    }

    private fun setupToolbar_2() {
        setupToolbar(
            resources.getString(R.string.lc_new_space_description),
            true)
    }

    companion object {
        private const val TAG = "ScheduleConferenceDescriptionFragment"
    }
}
