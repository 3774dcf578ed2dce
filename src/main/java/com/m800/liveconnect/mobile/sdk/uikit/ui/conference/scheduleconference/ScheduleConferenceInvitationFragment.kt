/*
 * Shows a scheduled conference's invitation text on a secondary page under a titled toolbar. If
 * the content is null or empty, the text view is hidden and the empty view is shown. Unlike the
 * description page, this one does not set the empty view's text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import androidx.core.view.isVisible
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class ScheduleConferenceInvitationFragment: ScheduleConferenceDetailSecondaryPageFragment() {
    override fun getPage(): Page {
        return Page.SCHEDULE_CONFERENCE_INVITATION
    }

    override fun setViews() {
        setupToolbar_2()

        binding.tvContent.text = args?.content ?: ""
        // Any links in the invitation text take the secondary color from CustomManager.
        binding.tvContent.setLinkTextColor(CustomManager.getColorSecondary())
        binding.tvContent.isVisible = !args?.content.isNullOrEmpty()

        binding.tvEmpty.isVisible = args?.content.isNullOrEmpty()
    }

    private fun setupToolbar_2() {
        setupToolbar(
            resources.getString(R.string.title_invitation_schedule_conference),
            true)
    }

    companion object {
        private const val TAG = "ScheduleConferenceInvitationFragment"
    }
}
