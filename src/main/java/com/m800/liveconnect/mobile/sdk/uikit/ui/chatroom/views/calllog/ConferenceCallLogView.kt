/*
 * Fills the conference part of the call log page from a ConferenceCallLogViewModel. setViewModel
 * must be called before any detail row is filled: it observes conferenceInfo, and each non-null
 * value rewrites every row through the show helper. That helper hides any row whose value is null
 * or empty. The participant list is wired separately by setParticipantListAdapter, which the
 * caller calls again with each new participant list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogConferenceBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeDurationMessage

/**
 * The conference part of the call log page (lc_call_log_conference): the conference's topic, id,
 * date, start time, duration and status, and its participant list.
 */
class ConferenceCallLogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val mBinding: LcCallLogConferenceBinding =
        LcCallLogConferenceBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is lateinit, so reading it before setViewModel has run throws.
     */
    internal lateinit var mViewModel: ConferenceCallLogViewModel

    internal fun setViewModel(viewModel: ConferenceCallLogViewModel, viewLifecycleOwner: LifecycleOwner) {
        mViewModel = viewModel
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. A
        // null emission leaves the rows as they were.
        mViewModel.conferenceInfo.observe(viewLifecycleOwner) { info ->
            info?.let { setConferenceInfo(it) }
        }
    }

    internal fun setParticipantListAdapter(
        adapter: ConferenceParticipantListAdapter,
        participants: List<Pair<LiveConnectConferenceParticipant, CrmInfo>>,
    ) {
        val list = mBinding.conferenceParticipantsInfo.rvParticipantList
        // The layout manager and adapter are set only when a different adapter is passed in.
        // Repeated calls with the same adapter just push new data without replacing the layout
        // manager.
        if (list.adapter !== adapter) {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
        }
        adapter.setData(participants)
    }

    private fun setConferenceInfo(info: ConferenceInfo) {
        // The topic row passes a null title, so the layout's own title text stays.
        mBinding.infoConfereneceTopic.show(null, info.conferenceSubject)
        mBinding.infoConfereneceId.show(context.getString(R.string.lc_call_log_conference_id), info.conferenceId)
        // The date and start-time rows both come from conferenceStartAt, so both hide when it is
        // null. The date uses the device's locale date format.
        mBinding.infoConfereneceDate.show(
            context.getString(R.string.lc_call_log_date),
            info.conferenceStartAt?.let { DateFormat.getDateFormat(context).format(it) }
        )
        // The start time always uses a fixed 24-hour pattern, so 2:05:09 pm shows as 14:05:09.
        mBinding.infoConfereneceStartTime.show(
            context.getString(R.string.lc_call_log_startTime),
            info.conferenceStartAt?.let { DateFormat.format("HH:mm:ss", it).toString() }
        )
        mBinding.infoConfereneceDuration.show(
            context.getString(R.string.lc_call_log_duration),
            info.duration?.let { context.getTimeDurationMessage(it) }
        )
        // A raw status that ConferenceStatus.fromValue recognizes is shown as that entry's value.
        // One it does not recognize is shown exactly as it arrived.
        mBinding.infoConfereneceStatus.show(
            context.getString(R.string.lc_call_log_status),
            ConferenceStatus.fromValue(info.conferenceStatus)?.value ?: info.conferenceStatus
        )
    }

    /** A row without a value is hidden; a null title keeps the layout's own. */
    private fun LcDetailRowBinding.show(title: String?, value: String?) {
        title?.let { tvTitle.text = it }
        tvDescription.text = value
        root.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
