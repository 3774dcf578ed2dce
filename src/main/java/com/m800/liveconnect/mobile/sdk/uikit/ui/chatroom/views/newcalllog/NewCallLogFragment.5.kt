package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewCallLogFragment : LiveConnectBaseFragment() {
    lateinit var mBinding : LcFragmentNewCallLogBinding
    private var mSystemMessage : SystemChatMessage? = null
    var mCallMessage : CallChatMessage? = null

    // Recording
    private lateinit var mCallLogIdMap : MutableMap<String, Int>
    private lateinit var mFileViewIdMap : MutableMap<String, Int>
    private var mIsTransferCallLog : Boolean = false

    /**
     * Used to set CallPartyInfo data
     *
     * @param callPartyInfoBinding view binding for callPartyInfo
     * @param callPartyInfo data for callPartyInfoBinding
     * @param infoTitle title for callPartyInfoBinding
     *
     */
    private fun setCallPartyInfo(callPartyInfoBinding: LcCallLogInfoBinding,
                                 callPartyInfo: CallPartyInfo,
                                 infoTitle: String? = null) {
        // Rows with empty values are hidden by the helper, so titles set below only show on rows
        // that have data.
        setValueOrHideIfEmpty(callPartyInfoBinding.visitorName, callPartyInfo.visitorName)
        setValueOrHideIfEmpty(callPartyInfoBinding.ipAddress, callPartyInfo.ipAddress)
        setValueOrHideIfEmpty(callPartyInfoBinding.phoneNumber, callPartyInfo.phoneNumber)
        setValueOrHideIfEmpty(callPartyInfoBinding.staffAccount, callPartyInfo.staffAccount)
        setValueOrHideIfEmpty(callPartyInfoBinding.displayNumber, callPartyInfo.displayNumber)
        setValueOrHideIfEmpty(callPartyInfoBinding.virtualNumber, callPartyInfo.virtualNumber)
        setValueOrHideIfEmpty(callPartyInfoBinding.sipTrunk, callPartyInfo.sipTrunk)

        // A given title replaces the label of every row, which suits a block showing a single
        // party; without one each row gets its own default label.
        if (infoTitle != null) {
            callPartyInfoBinding.visitorName.tvTitle.text = infoTitle
            callPartyInfoBinding.ipAddress.tvTitle.text = infoTitle
            callPartyInfoBinding.phoneNumber.tvTitle.text = infoTitle
            callPartyInfoBinding.staffAccount.tvTitle.text = infoTitle
            callPartyInfoBinding.displayNumber.tvTitle.text = infoTitle
            callPartyInfoBinding.virtualNumber.tvTitle.text = infoTitle
            callPartyInfoBinding.sipTrunk.tvTitle.text = infoTitle
        } else {
            callPartyInfoBinding.visitorName.tvTitle.text = getString(R.string.lc_call_log_info_visitor_name)
            callPartyInfoBinding.ipAddress.tvTitle.text = getString(R.string.lc_call_log_info_ip_address)
            callPartyInfoBinding.phoneNumber.tvTitle.text = getString(R.string.lc_common_text_callee)
            callPartyInfoBinding.staffAccount.tvTitle.text = getString(R.string.lc_call_log_info_staff_account)
            callPartyInfoBinding.displayNumber.tvTitle.text = getString(R.string.lc_call_log_info_display_number)
            callPartyInfoBinding.virtualNumber.tvTitle.text = getString(R.string.lc_call_log_info_virtual_number)
            callPartyInfoBinding.sipTrunk.tvTitle.text = getString(R.string.lc_call_log_info_sip_trunk)
        }
    }

    /**
     * Used to set SystemMessage/CallMessage Recording Data
     *
     */
    private fun setCallRecording() {
        // System Message
        mSystemMessage?.let { systemMessage ->
            if (systemMessage.conferenceIsRecording) {
                // Only a recording conference shows the recording section; otherwise the whole
                // section is hidden.
                mBinding.tvCallRecordingHeader.setVisibility(View.VISIBLE)
                fetchFile(systemMessage.sdkMessageData)
            } else {
                hideRecordingView()
            }
        }

        // Call Message
        mCallMessage?.let {
            // With no callInfo neither branch runs, so the recording views keep whatever state
            // they had.
            it.sdkMessageData.callInfo?.let { callInfo ->
                if ((callInfo.byeReason == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.ATTENDED_TRANSFER)
                    || (callInfo.byeReason == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.BLIND_TRANSFER)
                    || ((callInfo.byeReason == LiveConnectMessage.LiveConnectCallInfo.LiveConnectCallInfoByeReason.NORMAL_CLEARING) && callInfo.isRecording)) {
                    mBinding.tvCallRecordingHeader.setVisibility(View.VISIBLE)
                    fetchFile(mCallMessage!!.sdkMessageData)
                } else {
                    hideRecordingView()
                }
            }
        }


        // The listener is reassigned on every refresh, so repeated calls replace it rather than
        // stacking handlers.
        mBinding.tvDownloadRecordingFile.setOnClickListener {
            // Show loading dialog
            showLoadingDialog()

            download()
        }
    }

    /**
     * Refreshes the recording views after the file info list of a message has changed
     *
     */
    private fun setCallRecording(
        originFileInfoList : List<LiveConnectFileInfo>?,
        message: LiveConnectMessage
        ) {
        // Runs on the main dispatcher because every branch below touches views; this scope is not
        // tied to the fragment lifecycle, so it can outlive mBinding.
        CoroutineScope(Dispatchers.Main).launch {
            // File infos arrived while none were known before: map each recording file to its call log view
            if ((originFileInfoList == null || originFileInfoList.isEmpty()) &&
                (!message.fileInfoList.isNullOrEmpty())) {

                mCallMessage?.let {
                    // Transfer call logs hold one call log view per leg, so each leg's first
                    // recording file is mapped to the view registered under that leg's callId.
                    if ((it.callInfo.detailHistoryList?.isNotEmpty() == true) && mIsTransferCallLog) {
                        it.callInfo.detailHistoryList?.forEach { detailHistory ->
                            mCallLogIdMap[detailHistory.callId]?.let { callLogID ->
                                detailHistory.recordingEventList?.firstOrNull()?.fileList?.firstOrNull()?.fileID?.let { fileID ->
                                    mFileViewIdMap[fileID] = callLogID
                                }
                            }
                        }
                    } else {
                        // Without a transfer, or with no detail history, the single recording goes
                        // to the view for the call's own callId, falling back to view id 0 when
                        // that callId was never registered.
                        val callLogID = mCallLogIdMap[mCallMessage!!.callInfo.callId] ?: 0
                        it.callInfo.recordingEventList?.firstOrNull()?.fileList?.firstOrNull()?.fileID?.let { fileID ->
                            mFileViewIdMap[fileID] = callLogID
                        }
                    }

                    // Display a placeholder view with a processing status
                    mMessageData.fileInfoList?.forEach {  fileInfo ->
                        mFileViewIdMap[fileInfo.fileID]?.let { viewId ->
                            fetchProcessingRecordingFile(mCallMessage!!.sdkMessageData, fileInfo, viewId)
                        }
                    }
                }

                // After the mapping above is filled, the full refresh also sets the header
                // visibility and the download click listener.
                setCallRecording()
            } else if (!originFileInfoList.isNullOrEmpty() && !message.fileInfoList.isNullOrEmpty()) {  // Refresh once the download URL or thumbnail of the recording file becomes available
                // Only a transition from no download URL to one triggers a refresh; a URL that
                // merely changes, or a first file that stays without a URL, leaves the views as
                // they are.
                if (originFileInfoList.firstOrNull()?.downloadUrl == null && message.fileInfoList?.firstOrNull()?.downloadUrl != null) {
                    setCallRecording()
                }

                // Checked separately from the URL, so a message whose URL and thumbnail arrive
                // together refreshes twice.
                if (originFileInfoList.firstOrNull()?.thumbnail == null && message.fileInfoList?.firstOrNull()?.thumbnail != null) {
                    setCallRecording()
                }
            }

            // Update duration and detailFileUI
            mCallMessage?.let {
                // Runs after every update, including ones where neither branch above matched, so
                // durations stay current; a missing duration is shown as 0.
                mMessageData.fileInfoList?.forEach {  fileInfo ->
                    updateRecordingFileDuration(fileInfo.fileID, fileInfo.duration ?: 0L)
                    updateDetailFileUI(fileInfo.fileID)
                }
            }
        }
    }
}
