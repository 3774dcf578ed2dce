package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentNewCallLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNewCallLogRecordingInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromMills
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.util.NetworkQuality

// Updates of the conference title and subject, the recording file views and their durations,
// the call log toolbar menu, and the overall call UI, including a check for staff status.
// Members used here, declared elsewhere in this class:
//   fun LiveConnectMessage.LiveConnectCallInfo.getFirstCallInfo(): LiveConnectMessage.LiveConnectCallInfo
//   fun checkDetailFileNeedUpdate()
//   fun checkNeedUpdate()
//   fun fetchDetailFile(message: LiveConnectMessage, recordingFile: LiveConnectMessage.LiveConnectFileInfo, binding: LcNewCallLogRecordingInfoBinding)
//   fun hideDetailFileRecordingView(binding: LcNewCallLogRecordingInfoBinding)
//   fun hideRecordingView()
//   fun makeVoiceCall(context: Context)
//   fun setCallRecording(originFileInfoList: List<LiveConnectMessage.LiveConnectFileInfo>?, message: LiveConnectMessage)
//   fun showAudioView()
//   fun showDetailFileAudioView(binding: LcNewCallLogRecordingInfoBinding, fileId: String)
//   fun showDetailFileVideoView(binding: LcNewCallLogRecordingInfoBinding, fileInfo: LiveConnectMessage.LiveConnectFileInfo)
//   fun showProcessingDetailFileView(binding: LcNewCallLogRecordingInfoBinding)
//   fun showProcessingView()
//   fun showVideoView(fileInfo: LiveConnectMessage.LiveConnectFileInfo)
//   suspend fun isStaff(context: Context, eId: String, isFromInquiry: Boolean): Boolean
class NewCallLogFragment : LiveConnectBaseFragment() {
    private lateinit var mViewModel: NewCallLogViewModel
    private lateinit var mBinding: LcFragmentNewCallLogBinding
    private lateinit var mMessageData: LiveConnectMessage
    private var mSystemMessage: SystemChatMessage? = null
    private var mCallMessage: CallChatMessage? = null
    private var mNeedUpdate = false
    private var mFileViewIdMap = mutableMapOf<String, Int>()
    private var mCallLogIdMap = mutableMapOf<String, Int>()

    private fun updateMessage(message: LiveConnectMessage) {
        (mSystemMessage ?: mCallMessage)?.let {
            // Only an update for the message this screen shows is applied; updates for any other
            // message ID are ignored.
            if (it.messageId == message.messageID) {
                // Keep the file list from before the swap: setCallRecording is handed both this
                // old list and the new message.
                val fileInfoList = mMessageData.fileInfoList
                mMessageData = message
                it.update(message)
                setCallRecording(fileInfoList, message)
            }
        }
    }

    private fun updateUI(showCache: Boolean = false) {
        // Each file sets the recording area in turn, so with several files the last one wins. A
        // null list hides the area.
        mMessageData.fileInfoList?.forEach {
            when (it.type) {
                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.AUDIO -> {
                    if (it.downloadUrl != null) {
                        showAudioView()
                    } else {
                        showProcessingView()
                    }
                }
                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.VIDEO -> {
                    if (it.downloadUrl != null) {
                        if (mMessageData.callInfo != null) {
                            showVideoView(it)
                        } else {
                            showAudioView()
                        }
                    } else {
                        showProcessingView()
                    }
                }
                else -> {
                    hideRecordingView()
                }
            }
        } ?: hideRecordingView()
        // A cached render is only refreshed right away on a GOOD connection; otherwise mNeedUpdate
        // is set so the refresh can run later.
        if (showCache) {
            if (NetworkQuality.currentQuality.value == NetworkQuality.Quality.GOOD) {
                checkNeedUpdate()
            } else {
                mNeedUpdate = true
            }
        }
    }

    private fun updateToolBarMenu() {
        // The call item is only shown and wired when the toolbar and the menu item both exist.
        toolbar?.menu?.findItem(R.id.call)?.apply {
            isVisible = true
            setOnMenuItemClickListener {
                // The click listener returns true so the menu click counts as handled.
                makeVoiceCall(mBinding.root.context)
                true
            }
        }
    }

    private fun updateDetailFileUI(fileId: String, showCache: Boolean = false) {
        mMessageData.fileInfoList?.forEach { info ->
            if (info.fileID == fileId) {
                // A file with no view ID in mFileViewIdMap has no recording row, so the method
                // returns instead of going on to later files.
                mFileViewIdMap[info.fileID]?.let { viewId ->
                    mBinding.root.findViewById<View>(viewId)?.let { recordingView ->
                        DataBindingUtil.bind<LcNewCallLogRecordingInfoBinding>(recordingView)?.let { binding ->
                            when (info.type) {
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.AUDIO -> {
                                    val fId = info.fileID
                                    // The audio row needs a non-null file ID as well as a download
                                    // URL; without both it stays in the processing state.
                                    if (info.downloadUrl != null && fId != null) {
                                        showDetailFileAudioView(binding, fId)
                                    } else {
                                        showProcessingDetailFileView(binding)
                                    }
                                }
                                LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType.VIDEO -> {
                                    val fId = info.fileID
                                    // A VIDEO file is shown as video only when callInfo exists.
                                    // With a URL but no callInfo it falls back to the audio view.
                                    if (info.downloadUrl != null && mMessageData.callInfo != null) {
                                        showDetailFileVideoView(binding, info)
                                    } else if (info.downloadUrl != null && fId != null) {
                                        showDetailFileAudioView(binding, fId)
                                    } else {
                                        showProcessingDetailFileView(binding)
                                    }
                                }
                                else -> {
                                    hideDetailFileRecordingView(binding)
                                }
                            }
                            if (showCache) {
                                if (NetworkQuality.currentQuality.value == NetworkQuality.Quality.GOOD) {
                                    checkDetailFileNeedUpdate()
                                } else {
                                    mNeedUpdate = true
                                }
                            }
                        } ?: return
                    } ?: return
                } ?: return
            }
        }
    }

    private fun updateRecordingFileUI(callInfo: LiveConnectMessage.LiveConnectCallInfo, message: CallChatMessage, view: View) {
        val callLogLayout = view.findViewById<LinearLayout>(R.id.ll_call_info)
        val recordingEventList = callInfo.recordingEventList
        // With no recording events but an active recording, a single placeholder row is added and
        // keyed by callId in mCallLogIdMap, since there is no file ID yet.
        if (recordingEventList.isNullOrEmpty()) {
            if (callInfo.isRecording) {
                val detailFileView = layoutInflater.inflate(R.layout.lc_new_call_log_recording_info, null)
                val detailFileBinding = LcNewCallLogRecordingInfoBinding.bind(detailFileView)
                detailFileBinding.recordingFileDuration.tvTitle.text = getString(R.string.lc_call_log_recordFile)
                // The duration stays blank because nothing has been recorded yet.
                detailFileBinding.recordingFileDuration.tvDescription.text = ""

                // Each inflated row gets a generated ID so that later updates can find it again
                // through findViewById.
                val viewId = View.generateViewId()
                detailFileView.id = viewId
                mCallLogIdMap[callInfo.callId] = viewId
                callLogLayout.addView(detailFileView)

                showProcessingDetailFileView(detailFileBinding)
            }
        } else {
            recordingEventList.forEach {
                it.fileList.forEach { callLogFile ->
                    mMessageData.fileInfoList?.firstOrNull { it.fileID == callLogFile.fileID }?.let { recordingFile ->
                        val detailFileView = layoutInflater.inflate(R.layout.lc_new_call_log_recording_info, null)
                        val detailFileBinding = LcNewCallLogRecordingInfoBinding.bind(detailFileView)
                        detailFileBinding.recordingFileDuration.tvTitle.text = getString(R.string.lc_call_log_recordFile)
                        // A missing duration shows as 0L, which is formatted as a zero-length
                        // duration.
                        detailFileBinding.recordingFileDuration.tvDescription.text = getFormattedDurationFromMills(recordingFile.duration
                                ?: 0L)

                        val viewId = View.generateViewId()
                        detailFileView.id = viewId
                        // Only files with a non-null ID go into mFileViewIdMap. The row is still
                        // added, but later updates by file ID cannot reach it.
                        recordingFile.fileID?.let {
                            mFileViewIdMap[it] = viewId
                        }

                        // The detail file is fetched before the row is added to the layout; the
                        // binding passed in already points at the inflated view.
                        fetchDetailFile(message.sdkMessageData, recordingFile, detailFileBinding)

                        callLogLayout.addView(detailFileView)
                    }
                }
            }
        }
    }

    private fun updateRecordingFileDuration(fileId: String, duration: Long) {
        mMessageData.fileInfoList?.forEach {
            if (it.fileID == fileId) {
                mFileViewIdMap[it.fileID]?.let {
                    // This rebinds the row found by its generated ID. A missing ID or a failed
                    // bind ends the whole method, not just this item.
                    DataBindingUtil.bind<LcNewCallLogRecordingInfoBinding>(mBinding.root.findViewById(it))?.let {
                        it.recordingFileDuration.tvDescription.text = getFormattedDurationFromMills(duration)
                    } ?: return
                } ?: return
            }
        }
    }

    private fun updateConferenceTitleAndSubjectView() {
        mBinding.conferenceMessageInfo.tvConferenceTitle.setTextColor(CustomManager.getColorBodyBlack())
        mBinding.conferenceMessageInfo.tvConferenceSubject.setTextColor(CustomManager.getColorBody())
        // This requires mSystemMessage to be set; it throws if called for a call message only.
        mBinding.conferenceMessageInfo.tvConferenceSubject.text = mSystemMessage!!.conferenceSubject
    }

    /**
     * The staff check uses the first call info's fromEid and isFromInquiry. The result is posted,
     * so it can be delivered from a non-main thread.
     */
    private suspend fun CallChatMessage.checkIsFromStaff() {
        mViewModel.isFromStaff.postValue(isStaff(context = mBinding.root.context, eId = callInfo.getFirstCallInfo().fromEid, isFromInquiry = callInfo.getFirstCallInfo().isFromInquiry))
    }
}
