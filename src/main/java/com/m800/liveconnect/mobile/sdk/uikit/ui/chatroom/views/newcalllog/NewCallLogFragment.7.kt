package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PorterDuff
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentTransferredCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorArchive
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorBusy
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorSecondary
import com.m800.liveconnect.mobile.sdk.uikit.utils.getColorShape
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromSeconds
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLayerDrawable
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStatus
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeDurationMessage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewCallLogFragment : LiveConnectBaseFragment() {
    private lateinit var mBinding: LcFragmentNewCallLogBinding
    private var mCallMessage: CallChatMessage? = null
    private var mSystemMessage: SystemChatMessage? = null
    private var mIsTransferCallLog: Boolean = false

    private fun setDetailHistoryInfo() {
        mCallMessage?.let { callMessage ->
            if (callMessage.callInfo.detailHistoryList?.isNotEmpty() == true && mIsTransferCallLog) {
                callMessage.callInfo.detailHistoryList?.forEachIndexed { index, detailHistory ->
                    val rootView = LayoutInflater.from(context).inflate(R.layout.lc_fragment_transferred_call_log_info, null)
                    LcFragmentTransferredCallLogInfoBinding.bind(rootView).let { infoBinding ->
                        //init title
                        val title = if (index == 0) {
                            getString(R.string.lc_call_log_initCallInifo_header_title)
                        } else {
                            "${getString(R.string.lc_call_log_callTransferInfo_header_title)} (${index})"
                        }

                        //init HH:mm:ss
                        infoBinding.tvTitle.text = title
                        infoBinding.startTime.tvTitle.text = getString(R.string.lc_call_log_startTime)
                        infoBinding.startTime.tvDescription.text = DateFormat.format("HH:mm:ss", detailHistory.callTime).toString()

                        //init duration
                        infoBinding.totalDuration.tvTitle.text = getString(R.string.lc_call_log_duration)
                        // callDuration is in seconds and is converted to milliseconds here, e.g.
                        // 90 becomes 90000.
                        infoBinding.totalDuration.tvDescription.text = requireContext().getTimeDurationMessage(TimeUnit.SECONDS.toMillis(detailHistory.callDuration))

                        //init status
                        infoBinding.status.tvTitle.text = getString(R.string.lc_call_log_status)
                        // The status label comes from the bye reason through getStatus, so status
                        // and bye reason always come from the same value.
                        val status = getStatus(detailHistory.byeReason)
                        infoBinding.status.tvDescription.text =  getString(getStatusText(status))

                        //init bye reason
                        infoBinding.byeReason.tvTitle.text = getString(R.string.lc_call_log_bye_reason)
                        infoBinding.byeReason.tvDescription.text = getString(getCallText(detailHistory.byeReason))

                        // The same row gets its recording-file UI set twice: once at once on the
                        // calling thread, and again later on the main thread. The first launch
                        // only switches to Main, so the second call runs after this loop has
                        // finished and the view has been added.
                        CoroutineScope(Dispatchers.Default).launch {
                            CoroutineScope(Dispatchers.Main).launch {
                                updateRecordingFileUI(detailHistory, callMessage, infoBinding.root)
                            }
                        }

                        // rootView and infoBinding.root are the same inflated view, so both
                        // updateRecordingFileUI calls act on the row that is attached on the next
                        // line.
                        updateRecordingFileUI(detailHistory, callMessage, rootView)
                        mBinding.llTransferredCallLog.addView(rootView)
                    }
                }
            }else {
                callMessage.callInfo.addCallLogView(callMessage)
            }
            // The copy listener is set only when a call message exists. Without one, the share
            // control is hidden instead.
            mBinding.tvDetailShareCallId.setOnClickListener {
                val callId = callMessage.callInfo.callUUID
                (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
                    val clipData = ClipData.newPlainText("callId", callId)
                    setPrimaryClip(clipData)
                    context?.let {
                        Toast.makeText(it, getString(R.string.lc_call_log_call_id_copy_success), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } ?: run {
            mBinding.tvDetailShareCallId.visibility = View.GONE
        }
    }

    private fun setMessageInfo() {
        // A system message and a call message are handled independently. If both are set, the call
        // branch runs last, hides the conference bubble and decides the final visibility.
        mSystemMessage?.let {
            mBinding.conferenceMessageInfo.clConference.visibility = View.VISIBLE
            mBinding.incomingCallMessageInfo.clCallContainer.visibility = View.GONE
            mBinding.outgoingCallMessageInfo.clCallContainer.visibility = View.GONE
            mBinding.conferenceMessageInfo.clConference.background = getColorShape(R.drawable.chat_conference_bubble_end_bg, getColorArchive())
            mBinding.conferenceMessageInfo.tvConferenceAction.visibility = View.GONE
            updateConferenceTitleAndSubjectView()
            updateConferenceParticipantsView()
            updateConferenceDurationView()
        }
        mCallMessage?.let { callMessage ->
            mBinding.conferenceMessageInfo.clConference.visibility = View.GONE
            // A null duration falls back to 0, so the text is formatted with a zero duration.
            val duration = callMessage.callInfo?.callDuration?.toLong() ?: 0
            val callIcon: ImageView
            // The if-expression both sets up the outgoing or incoming bubble and returns the icon
            // tint. callIcon is assigned in each branch before it is tinted below.
            var tintColor = if (callMessage.isOutgoing) {
                mBinding.incomingCallMessageInfo.clCallContainer.visibility = View.GONE
                mBinding.outgoingCallMessageInfo.clCallContainer.visibility = View.VISIBLE
                // The bye-reason string is used as a format pattern, and the formatted duration is
                // its only argument.
                mBinding.outgoingCallMessageInfo.tvCallInfo.text = String.format(
                        getString(getCallText(callMessage.callInfo.byeReason)),
                        duration.getFormattedDurationFromSeconds()
                )
                mBinding.outgoingCallMessageInfo.tvCallInfo.setTextColor(getColorSecondary())
                mBinding.outgoingCallMessageInfo.clCallContainer.background = getLayerDrawable(R.drawable.chat_bubble_outgoing_integrity_bg)
                mBinding.outgoingCallMessageInfo.ivCallIcon.setImageResource(getCallIcon(
                        callMessage.callInfo.callType,
                        callMessage.callInfo.byeReason,
                        true,
                        callMessage.callInfo.mediaType
                ))
                callIcon = mBinding.outgoingCallMessageInfo.ivCallIcon
                getColorSecondary()
            } else {
                mBinding.incomingCallMessageInfo.clCallContainer.visibility = View.VISIBLE
                mBinding.outgoingCallMessageInfo.clCallContainer.visibility = View.GONE
                mBinding.incomingCallMessageInfo.clCallContainer.background = getLayerDrawable(R.drawable.chat_bubble_incoming_integrity_bg)
                mBinding.incomingCallMessageInfo.tvCallInfo.text = String.format(
                        getString(getCallText(callMessage.callInfo.byeReason)),
                        duration.getFormattedDurationFromSeconds()
                )
                // Only incoming calls are checked for a missed call. Outgoing text and icons
                // always use the secondary colour.
                val missedCall = isMissedCall(callMessage.callInfo.byeReason)
                mBinding.incomingCallMessageInfo.tvCallInfo.setTextColor(
                        if (missedCall) {
                            getColorBusy()
                        } else {
                            getColorSecondary()
                        }
                )
                mBinding.incomingCallMessageInfo.ivCallIcon.setImageResource(getCallIcon(
                        callMessage.callInfo.callType,
                        callMessage.callInfo.byeReason,
                        false,
                        callMessage.callInfo.mediaType
                ))
                callIcon = mBinding.incomingCallMessageInfo.ivCallIcon
                if (missedCall) {
                    getColorBusy()
                } else {
                    getColorSecondary()
                }
            }
            // SRC_IN replaces the icon's own colours with the tint while keeping its shape.
            callIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
        }
    }

}
