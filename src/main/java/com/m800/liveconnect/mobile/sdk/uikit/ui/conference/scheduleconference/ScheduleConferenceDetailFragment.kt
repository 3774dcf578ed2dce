/*
 * Shows one scheduled conference and runs its actions. handlePageArgs hands the
 * ScheduleConferenceData from the page args to the view model, and the observers re-render
 * whenever scheduleConferenceDetail changes and react to each apiState. Button clicks log an
 * analytics event and then either call the view model, for decline and revoke, or
 * ScheduleConferenceHelper, for the invitation, calendar and secondary pages. The binding exists
 * only between onCreateView and onDestroyView, so every view access has to happen inside that
 * window.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceDetailItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceDetailBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Details of one scheduled conference: topic, times, description, recipients, link and
 * invitation, with the host's revoke and a participant's decline.
 */
class ScheduleConferenceDetailFragment : ScheduleConferenceBaseFragment() {

    /**
     * Set to null in onDestroyView so the fragment does not keep the destroyed view hierarchy.
     */
    private var _binding: LcScheduleConferenceDetailBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when pageArgs is not ScheduleConferenceDetailPageArgs; then setupData is never
     * called and a successful action notifies no list listener.
     */
    private var args: ScheduleConferenceDetailPageArgs? = null

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it is created on first
     * access and kept until the fragment is finally destroyed.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ScheduleConferenceDetailViewModel::class.java]
    }

    override fun getPage(): Page {
        return Page.SCHEDULE_CONFERENCE_DETAIL
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super call's return value is ignored; this fragment returns its own inflated binding
        // root.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LcScheduleConferenceDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun handlePageArgs() {
        // A safe cast: pageArgs of another type yields null instead of throwing.
        args = pageArgs as? ScheduleConferenceDetailPageArgs
        args?.let { viewModel.setupData(it.scheduleConferenceData) }
    }

    override fun setupToolbars() {
        setupToolbar(resources.getString(R.string.title_conference_details))
    }

    override fun setupViews() {
        binding.topicLayout.tvTitle.setText(R.string.field_title_conference_topic)
        binding.startDateLayout.tvTitle.setText(R.string.field_title_start_date)
        binding.startTimeLayout.tvTitle.setText(R.string.field_title_start_time)
        binding.endDateLayout.tvTitle.setText(R.string.field_title_end_date)
        binding.endTimeLayout.tvTitle.setText(R.string.field_title_end_time)
        binding.recipientLayout.tvTitle.setText(R.string.field_title_recipients_schedule_conference)
        binding.invitationLayout.tvTitle.setText(R.string.title_invitation_schedule_conference)
        // The time zone row switches to detail mode and shows the device's current UTC offset, not
        // one stored with the conference.
        binding.llTimeZone.setIsDetail(true)
        binding.llTimeZone.tvTimeZone.text = ScheduleConferenceHelper.getUtcOffset()

        binding.btnCopyLink.setOnClickListener {
            // With no loaded link, the click does nothing and logs nothing; the button itself is
            // visible only when the link is enabled.
            val link = viewModel.scheduleConferenceDetail.value?.scheduleConferenceResult?.weblinkSetting?.link ?: return@setOnClickListener
            LiveConnectAnalytics.sendScheduleConferenceEventLog(context, M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_DETAIL_COPY_LINK)
            copyText("conference_link", link)
        }
        binding.btnCopyInvitation.setOnClickListener {
            val result = viewModel.scheduleConferenceDetail.value?.scheduleConferenceResult ?: return@setOnClickListener
            LiveConnectAnalytics.sendScheduleConferenceEventLog(context, M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_DETAIL_COPY_INVITATION)
            // The invitation is built inside a lifecycleScope coroutine, which is cancelled with
            // the fragment's lifecycle, and only then copied and confirmed with a snackbar.
            lifecycleScope.launch {
                copyText("conference_invitation", ScheduleConferenceHelper.getInvitation(context, result))
                ScheduleConferenceHelper.showSnackBar(context, R.string.toast_message_invitation_copied)
            }
        }
        binding.btnAddToCalendar.setOnClickListener {
            // No calendar flow starts before any detail has been loaded.
            viewModel.scheduleConferenceDetail.value?.let { ScheduleConferenceHelper.reminderFlow(activity, it) }
        }
        binding.btnDecline.setOnClickListener {
            // The result of the decline arrives later through apiState, not from this call.
            LiveConnectAnalytics.sendScheduleConferenceEventLog(context, M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_DETAIL_DECLINE)
            viewModel.rejectScheduleConference()
        }
        binding.btnRevoke.setOnClickListener {
            LiveConnectAnalytics.sendScheduleConferenceEventLog(context, M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_DETAIL_REVOKE)
            viewModel.revokeScheduleConference()
        }
        binding.descriptionLayout.root.setOnClickListener {
            // A null description is passed through unchanged to the description page.
            ScheduleConferenceHelper.openDescriptionPage(
                ScheduleConferenceDetailSecondPageArgs(viewModel.scheduleConferenceDetail.value?.scheduleConferenceResult?.description)
            )
        }
        binding.invitationLayout.root.setOnClickListener {
            val result = viewModel.scheduleConferenceDetail.value?.scheduleConferenceResult ?: return@setOnClickListener
            lifecycleScope.launch {
                ScheduleConferenceHelper.openInvitationPage(
                    ScheduleConferenceDetailSecondPageArgs(ScheduleConferenceHelper.getInvitation(context, result))
                )
            }
        }
    }

    override fun setupObservers() {
        // Null values are ignored, so the last rendered detail stays on screen.
        viewModel.scheduleConferenceDetail.observe(viewLifecycleOwner) { data ->
            data?.let { showDetail(it) }
        }
        viewModel.apiState.observe(viewLifecycleOwner) { state ->
            state?.let { handleViewState(it) }
        }
    }

    private fun showDetail(data: ScheduleConferenceData) {
        // A detached fragment has no context, and the detail is not rendered.
        val context = context ?: return
        val result = data.scheduleConferenceResult
        // Times are in seconds.
        val start = Date((result.scheduledStartTime ?: 0) * 1000)
        // A missing time falls back to 0, the epoch; a start of 90 seconds becomes Date(90000).
        val end = Date((result.scheduledEndTime ?: 0) * 1000)
        binding.topicLayout.tvContent.text = result.subject ?: ""
        // android.text.format.DateFormat follows the user's locale and 12/24-hour setting.
        binding.startDateLayout.tvContent.text = DateFormat.getDateFormat(context).format(start)
        binding.startTimeLayout.tvContent.text = DateFormat.getTimeFormat(context).format(start)
        binding.endDateLayout.tvContent.text = DateFormat.getDateFormat(context).format(end)
        binding.endTimeLayout.tvContent.text = DateFormat.getTimeFormat(context).format(end)
        // A null or empty description shows the no-description label.
        binding.descriptionLayout.tvContent.text = result.description?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.label_schedule_conference_no_description)
        binding.recipientLayout.tvContent.text = data.getParticipantCount().toString()

        // The link is shown only when enable is exactly true; a null enable hides the link row and
        // the copy button.
        val link = result.weblinkSetting?.takeIf { it.enable == true }?.link
        binding.linkLayout.root.isVisible = link != null
        binding.linkLayout.tvContent.text = link ?: ""
        binding.btnCopyLink.isVisible = link != null

        // The host may revoke; a participant may decline until they have declined.
        binding.btnRevoke.isVisible = data.isHost()
        // A null isReject() counts as not declined, so the decline button still shows.
        binding.btnDecline.isVisible = !data.isHost() && data.isReject() != true
    }

    override fun handleViewState(state: ScheduleConferenceApiState) {
        when (state) {
            is ScheduleConferenceApiState.Error -> {
                getLogger().i(TAG, state.msg)
                // Every failure shows the same generic snackbar; state.msg is only logged.
                ScheduleConferenceHelper.showSnackBar(context, R.string.lc_common_text_action_failed, true)
            }
            is ScheduleConferenceApiState.Loading -> {
                getLogger().i(TAG, "loading")
            }
            is ScheduleConferenceApiState.Success -> {
                getLogger().i(TAG, state.msg)
                viewModel.scheduleConferenceDetail.value?.let { args?.listItemUpdateListener?.onItemUpdate(it) }
                // Only REJECT and REVOKE have confirmation messages; any other API succeeds
                // silently.
                when (state.scheduleConferenceApi) {
                    ScheduleConferenceApi.REJECT ->
                        ScheduleConferenceHelper.showSnackBar(context, R.string.toast_message_conference_invitation_declined)
                    ScheduleConferenceApi.REVOKE ->
                        ScheduleConferenceHelper.showSnackBar(context, R.string.toast_message_conference_invitation_revoked)
                    else -> Unit
                }
            }
        }
    }

    private fun copyText(label: String, text: String) {
        // With no context, or no clipboard service, nothing is copied and no error is shown.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    companion object {
        private const val TAG = "ScheduleConferenceDetailFragment"
    }
}
