package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.text.format.DateFormat
import androidx.core.view.isVisible
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.AudioPlayHandler
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeDurationMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.message.LiveConnectMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class NewCallLogFragment : LiveConnectBaseFragment() {
    internal lateinit var mMessageData: LiveConnectMessage
    internal var mCallMessage: CallChatMessage? = null

    internal var mInquiryId: String? = null

    internal lateinit var mBinding: LcFragmentNewCallLogBinding

    companion object {
        fun newInstance(
            notificationMessage: LiveConnectMessage?,
            callMessage: CallChatMessage?,
            inquiryId: String?
        ): NewCallLogFragment {
            val newCallLogFragment = NewCallLogFragment()
            val messageData = notificationMessage
            if (messageData != null) {
                newCallLogFragment.mMessageData = messageData
            } else {
                //TODO handle when message is null
            }
            newCallLogFragment.mCallMessage = callMessage
            newCallLogFragment.mInquiryId = inquiryId
            return newCallLogFragment
        }
    }

    internal fun setParticipantListAdapter(
        participantListAdapter: ParticipantListAdapter,
        participantNameList: List<Pair<String, ParticipantName>>
    ) {
        // At most five participants are shown at first; a longer list is cut to the first five and
        // a "show all" control is offered.
        if (participantNameList.size <= 5) {
            participantListAdapter.setData(participantNameList)
            mBinding.conferenceCalleeInfo.tvShowAll.isVisible = false
            mBinding.conferenceCalleeInfo.vShowAllLine.isVisible = false
        } else {
            participantListAdapter.setData(participantNameList.subList(0, 5))
            mBinding.conferenceCalleeInfo.tvShowAll.isVisible = true
            mBinding.conferenceCalleeInfo.vShowAllLine.isVisible = true

            // Tapping "show all" swaps in the full list and hides the control and its divider, so
            // it can only expand once per adapter setup.
            mBinding.conferenceCalleeInfo.tvShowAll.setOnClickListener {
                participantListAdapter.setData(participantNameList)
                mBinding.conferenceCalleeInfo.tvShowAll.isVisible = false
                mBinding.conferenceCalleeInfo.vShowAllLine.isVisible = false
            }
        }
    }

    private fun setSummaryInfo() {
        mCallMessage?.let { callMessage ->
            mBinding.infoTitle.tvTitle.text = getString(R.string.lc_common_text_title)
            // Without an inquiry id the description row is hidden; with one, it is filled in later
            // by the inquiry callback.
            mInquiryId?.let { inquiryId ->
                LiveConnectCore.defaultInstance?.inquiryManager?.getInquiry(inquiryId) { inquiry, e ->
                    inquiry?.let {
                        mBinding.infoDescription.tvTitle.text =
                            getString(R.string.lc_editProfile_text_description)
                        mBinding.infoDescription.tvDescription.text = inquiry.displayCaseNumber
                        // The caller is taken from the first detail history entry, or from the
                        // call info itself when that list is null or empty; the call counts as
                        // from staff whenever its sender differs from the inquiry's visitor.
                        mViewModel.isFromStaff.postValue(inquiry.visitor.eId != (mCallMessage?.callInfo?.detailHistoryList?.firstOrNull()
                            ?: mCallMessage?.callInfo)?.fromEid)
                    }
                    e?.let { ex ->
                        getLogger().errorException(getLogTag(this::class.java), "getInquiry error: inquiryId=$mInquiryId", ex)
                    }
                }
            } ?: run {
                mBinding.infoDescription.llDetailRow.isVisible = false
            }
            mBinding.infoSummaryDate.tvTitle.text = getString(R.string.lc_call_log_date)
            // Date and start time both use the same source as the caller check: the first detail
            // history entry when present, otherwise the call info.
            mBinding.infoSummaryDate.tvDescription.text =
                DateFormat.format("dd/MM/yyyy", (callMessage.callInfo.detailHistoryList?.firstOrNull()?: callMessage.callInfo).callTime).toString()
            mBinding.infoSummaryStartTime.tvTitle.text =
                getString(R.string.lc_call_log_startTime)
            mBinding.infoSummaryStartTime.tvDescription.text =
                DateFormat.format("HH:mm:ss", (callMessage.callInfo.detailHistoryList?.firstOrNull()?: callMessage.callInfo).callTime).toString()

            mBinding.infoSummaryTotalDuration.tvTitle.text =
                getString(R.string.lc_call_log_totalDuration)

            // A missing duration shows as zero; the duration is in seconds, so 90 becomes 90000 ms
            // before formatting.
            val callTime = callMessage.callInfo?.callDuration ?: 0L
            mBinding.infoSummaryTotalDuration.tvDescription.text =
                getTimeDurationMessage(requireContext(), TimeUnit.SECONDS.toMillis(callTime))
        }

    }

    // Log tag "LC#" followed by the simple name of the class (outer name for anonymous classes,
    // enclosing name for companions)
    private fun getLogTag(clazz: Class<*>): String {
        val name = when {
            // For an anonymous class such as "a.b.Outer$1" this keeps "Outer", the part between
            // the last dot and the first '$'.
            clazz.isAnonymousClass -> clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            clazz.kotlin.isCompanion -> clazz.enclosingClass?.simpleName
            else -> clazz.simpleName
        }
        return "LC#$name"
    }

    private var mAudioHandler: AudioPlayHandler? = null

    private fun showAudioView() {
        // The handler is built once and reused on later calls, keeping the first message it was
        // given.
        if (mAudioHandler == null) {
            mAudioHandler = AudioPlayHandler(
                mBinding.audioRecording,
                null,
                mMessageData,
                object : AudioPlayHandler.PlayListener {
                    override fun onPlay(fileId: String) {
                    }

                    override fun onClickDownload() {
                    }

                    override fun onDeleted() {
                        showFileDeletedView()
                    }
                })
        }
        // The visibility changes are posted to the main dispatcher so this can be called from a
        // background callback such as onDeleted.
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvFileNotFound.isVisible = false
            mBinding.tvCallRecordingInfo.isVisible = false
            mBinding.audioRecording.clAudioPlayer.isVisible = true
            mBinding.tvDownloadRecordingFile.isVisible = true
        }
    }

}
