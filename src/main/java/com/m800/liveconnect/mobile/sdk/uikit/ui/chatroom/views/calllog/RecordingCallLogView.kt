/*
 * Shows one call's recording (audio or video) and its transcript state inside a chat call log row,
 * with download, preview and save-to-gallery actions. It is bound through setViewModel for a
 * direct call or setConferenceViewModel for a conference; both subscribe to the view model's
 * LiveData and to network quality. Each call-info or conference update redraws the transcript row,
 * and regaining the network re-runs checkUpdate to refetch the recording's file info. Fetch,
 * download and thumbnail results go to observer and callback objects built with this view, which
 * is why many members are internal. Widget changes are launched on Dispatchers.Main, while CDN
 * checks and file copies run on Dispatchers.IO.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.showDownloadToast as showDownloadSnackBar
import android.Manifest
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogRecordingBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ApplicationUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.NavigationHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.AudioPlayHandler
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.isFileDeletedError
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkError
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.message.M800Message.FileInfo
import com.m800.sdk.core.util.NetworkQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Inflates and attaches its own layout at construction, but mViewModel is lateinit, so one of the
 * two view-model setters must run before checkUpdate, any download or any preview.
 */
class RecordingCallLogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Loads a video thumbnail from a local file path into the video panel.
     */
    internal val mImageLoader: ImageLoader = ImageLoader(context)
    private val mFileUtils: FileUtils = FileUtils()
    /**
     * Chooses the analytics source in sendViewTranscriptEvenLog; whichever setter ran last decides
     * it.
     */
    private var mIsConferenceCallLog = false
    /**
     * The binding is inflated without a parent, so its root gets MATCH_PARENT width and
     * WRAP_CONTENT height here before addView; otherwise the row would not fill the call-log
     * width.
     */
    internal val mBinding =
        LcCallLogRecordingBinding.inflate(LayoutInflater.from(context)).apply {
            root.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            addView(root)
            executePendingBindings()
            // mRecordingFile is read when the click happens, not when the listener is set. When it
            // is null, only the loading dialog appears, and its Cancel button closes it.
            tvDownloadRecordingFile.setOnClickListener {
                showLoadingDialog()
                mRecordingFile?.let(::download)
            }
        }
    /**
     * Assigned by a cast in both setters, so a view model that is not a RecordingCallLogViewModel
     * throws ClassCastException there.
     */
    internal lateinit var mViewModel: RecordingCallLogViewModel
    internal val mNavigationHelper: NavigationHelper = NavigationHelper()
    /**
     * Created at most once, in showDetailFileAudioView, and reused afterwards; paused or released
     * by the observers registered in the setters.
     */
    private var mAudioHandler: AudioPlayHandler? = null
    /**
     * Starts as null so that the first network emission always counts as a change. If that first
     * emission is connected, the transcript and file info are refreshed at once.
     */
    private var mIsNetworkConnected: Boolean? = null
    /**
     * Cleared by showErrorView and showFileDeletedErrorView; once false, checkUpdate stops
     * refetching the recording.
     */
    internal var mNeedUpdate: Boolean = true
    /**
     * Null means no recording is known yet, and checkUpdate then shows the processing text.
     */
    internal var mRecordingFile: M800Message.FileInfo? = null
    /**
     * Only the most recent dialog is kept; each showLoadingDialog call replaces the reference.
     */
    private var mLoadingDialog: AlertDialog? = null

    /**
     * The callInfo argument fixes which call this row shows; later updates are matched against its
     * callId in updateTranscript.
     */
    internal fun setViewModel(
        viewModel: DirectCallLogViewModel,
        viewLifecycleOwner: LifecycleOwner,
        callInfo: M800Message.CallInfo
    ) {
        mIsConferenceCallLog = false
        mViewModel = viewModel as RecordingCallLogViewModel
        // When another file id starts playing, this handler pauses unless it is playing that same
        // id. This keeps a single recording playing at a time among handlers that share the view
        // model.
        mViewModel.playingFileId.observeForever {
            if (mAudioHandler?.fileId != it) {
                mAudioHandler?.pause()
            }
        }
        // A released view model pauses the player first and then frees it.
        mViewModel.isReleased.observeForever {
            if (it) {
                mAudioHandler?.pause()
                mAudioHandler?.release()
            }
        }
        mViewModel.fileInfoList.observe(
            viewLifecycleOwner, RecordingCallLogViewModelObserver(callInfo, this@RecordingCallLogView)
        )
        // Worked trace for the emissions disconnected, connected, connected: the first stores
        // false, the second differs and is true so it refreshes, and the third equals the stored
        // value so it does nothing.
        NetworkQuality.currentQuality.observe(viewLifecycleOwner) { _ ->
            val networkConnected = NetworkQuality.isConnected()
            if (networkConnected != mIsNetworkConnected && networkConnected) {
                updateTranscript(viewModel.callInfo.value, callInfo)
                checkUpdate()
            }
            mIsNetworkConnected = networkConnected
        }

        // Every call-info emission redraws the transcript row, including updates that describe a
        // parent call whose history contains this call.
        viewModel.callInfo.observe(viewLifecycleOwner) { updateCallInfo ->
            updateTranscript(updateCallInfo, callInfo)
        }
    }

    /**
     * Conference variant of setViewModel. It has no single call id to match; the whole
     * ConferenceInfo drives both the recording panel and the transcript.
     */
    internal fun setConferenceViewModel(
        viewModel: ConferenceCallLogViewModel,
        viewLifecycleOwner: LifecycleOwner
    ) {
        mIsConferenceCallLog = true
        mViewModel = viewModel as RecordingCallLogViewModel
        mViewModel.playingFileId.observeForever {
            if (mAudioHandler?.fileId != it) {
                mAudioHandler?.pause()
            }
        }
        mViewModel.isReleased.observeForever {
            if (it) {
                mAudioHandler?.pause()
                mAudioHandler?.release()
            }
        }
        // conferenceInfo is observed twice: this observer object handles the recording, and the
        // lambda further down handles the transcript.
        viewModel.conferenceInfo
            .observe(
                viewLifecycleOwner, RecordingCallLogViewConferenceObserver(viewModel, this@RecordingCallLogView)
            )
        // Same reconnect rule as the direct-call setter, but the refresh reads the latest
        // conferenceInfo value.
        NetworkQuality.currentQuality.observe(viewLifecycleOwner) { _ ->
            val networkConnected = NetworkQuality.isConnected()
            if (networkConnected != mIsNetworkConnected && networkConnected) {
                updateTranscript(viewModel.conferenceInfo.value)
                checkUpdate()
            }
            mIsNetworkConnected = networkConnected
        }

        viewModel.conferenceInfo.observe(viewLifecycleOwner) { conferenceInfo ->
            updateTranscript(conferenceInfo)
        }
    }

    // Reads the file list from a raw transcript event map
    @Suppress("UNCHECKED_CAST")
    internal fun getFiles(eventMap: Map<String, Any?>): List<Map<String, Any?>>? {
        return eventMap["files"] as? List<Map<String, Any?>>
    }

    /**
     * Both helpers use safe casts, so a missing key or a value of the wrong type gives null
     * instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun getFileId(fileMap: Map<String, Any?>): String? {
        return fileMap["id"] as? String
    }

    @Suppress("UNCHECKED_CAST")
    private fun getFileDownloadUrl(fileMap: Map<String, Any?>): String? {
        return fileMap["downloadUrl"] as? String
    }

    /**
     * Finds the CallInfo for this row. The update is used directly when its callId matches;
     * otherwise the first detailHistoryList entry with that callId is used. A null update, a null
     * history or no match leaves the transcript as it was.
     */
    private fun updateTranscript(
        updateCallInfo: M800Message.CallInfo?,
        currentCallInfo: M800Message.CallInfo
    ) {
        updateCallInfo?.let {
            if (it.callId == currentCallInfo.callId) {
                setTranscript(it)
            } else {
                it.detailHistoryList?.let { detailHistoryList ->
                    for (detailHistory in detailHistoryList) {
                        if (detailHistory.callId == currentCallInfo.callId) {
                            setTranscript(detailHistory)
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks one of five transcript states. Not transcripting hides the row; an error shows its
     * message; an empty event list shows "processing"; an event with a file starts
     * setTranscriptFile; an event with no file shows the not-found text.
     */
    private fun setTranscript(callInfo: M800Message.CallInfo) {
        if (callInfo.isTranscripting) {
            mBinding.audioTranscript.llDetailRow.visibility = VISIBLE
            mBinding.audioTranscript.tvTitle.text =
                context.getString(R.string.lc_audio_transcript_title)
            mBinding.audioTranscript.tvDescription.setTextColor(CustomManager.getColorSubBlack())
            val transcriptError = callInfo.transcriptError
            if (transcriptError != null) {
                setTranscriptError(transcriptError)
            } else {
                if (callInfo.transcriptEventList.isNullOrEmpty()) {
                    mBinding.audioTranscript.tvDescription.text =
                        context.getString(R.string.lc_audio_transcript_processing)
                } else {
                    // The elvis branch runs only when the chain yields null: no first event, no
                    // file list, or no first file. setTranscriptFile returns Unit, so the let
                    // result itself is never null.
                    callInfo.transcriptEventList
                        ?.firstOrNull()
                        ?.fileList
                        ?.firstOrNull()
                        ?.let {
                            setTranscriptFile(it.fileID.orEmpty())
                        } ?: run {
                        setTranscriptFileDeleted()
                    }
                }
            }
        } else {
            mBinding.audioTranscript.llDetailRow.visibility = GONE
        }
    }

    /**
     * A null ConferenceInfo is ignored and the transcript keeps its current state.
     */
    private fun updateTranscript(conferenceInfo: ConferenceInfo?) {
        conferenceInfo?.run {
            setTranscript(this)
        }
    }

    /**
     * Same states as the CallInfo version, but the conference events are raw maps. The path
     * followed is the first event, then its "files" list, then the first file map, then its "id"
     * string. A missing key or a wrong type at any step falls through to the not-found text.
     */
    private fun setTranscript(conferenceInfo: ConferenceInfo) {
        if (conferenceInfo.conferenceIsTranscripting) {
            mBinding.audioTranscript.llDetailRow.visibility = VISIBLE
            mBinding.audioTranscript.tvTitle.text =
                context.getString(R.string.lc_audio_transcript_title)
            mBinding.audioTranscript.tvDescription.setTextColor(CustomManager.getColorSubBlack())
            val transcriptError = conferenceInfo.conferenceTranscriptError
            if (transcriptError != null) {
                setTranscriptError(transcriptError)
            } else {
                if (conferenceInfo.conferenceTranscriptEventList.isNullOrEmpty()) {
                    mBinding.audioTranscript.tvDescription.text =
                        context.getString(R.string.lc_audio_transcript_processing)
                } else {
                    conferenceInfo.conferenceTranscriptEventList
                        ?.firstOrNull()
                        ?.let(::getFiles)
                        ?.firstOrNull()
                        ?.let(::getFileId)
                        ?.let {
                            setTranscriptFile(it)
                        } ?: run {
                        setTranscriptFileDeleted()
                    }
                }
            }
        } else {
            mBinding.audioTranscript.llDetailRow.visibility = GONE
        }
    }

    /**
     * The when expression is exhaustive over the enum, so adding a new error type breaks
     * compilation here. INSUFFICIENT_BALANCE and NOT_FOUND share the same text.
     */
    private fun setTranscriptError(transcriptError: M800Message.TranscriptErrorType) {
        val transcriptDescription = when (transcriptError) {
            M800Message.TranscriptErrorType.UNRECOGNIZED_RECORDING -> {
                context.getString(R.string.lc_audio_transcript_unrecognized_recording_error)
            }

            M800Message.TranscriptErrorType.RECORDING_IS_LESS_THAN_5_SECONDS -> {
                context.getString(R.string.lc_audio_transcript_recording_is_less_than_5_seconds_error)
            }

            M800Message.TranscriptErrorType.INSUFFICIENT_BALANCE,
            M800Message.TranscriptErrorType.NOT_FOUND -> {
                context.getString(R.string.lc_audio_transcript_not_found_error)
            }

            M800Message.TranscriptErrorType.STORAGE_IS_FULL -> {
                context.getString(R.string.lc_audio_transcript_out_of_storage_error)
            }
        }
        mBinding.audioTranscript.tvDescription.text = transcriptDescription
    }

    /**
     * The CDN deletion check runs on IO. Its outcome switches to Main to either mark the
     * transcript deleted or offer the download action for this file id.
     */
    private fun setTranscriptFile(fileId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            if (mViewModel.isCdnFileDeleted(context, fileId)) {
                withContext(Dispatchers.Main) {
                    markTranscriptFileDeleted()
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    showTranscriptDownloadAction(fileId)
                }
            }
        }
    }

    /**
     * Repeats the CDN deletion check before downloading, so a transcript removed since it was
     * first drawn shows as deleted instead of starting a download.
     */
    internal fun downloadTranscriptFile(fileId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            if (mViewModel.isCdnFileDeleted(context, fileId)) {
                withContext(Dispatchers.Main) {
                    markTranscriptFileDeleted()
                }
            } else {
                mViewModel.downloadFile(fileId, RecordingCallLogViewDownloadTranscriptCallback(this@RecordingCallLogView))
            }
        }
    }

    /**
     * A file-deleted error shows the not-found text; any other error with no fileInfo changes
     * nothing. Otherwise the target name swaps the extension for .txt, so "rec.m4a" becomes
     * "rec.txt" and a name without a dot, such as "rec", becomes "rec.txt". An existing copy opens
     * as text/plain; a missing one is copied on IO from fileInfo.path, and nothing happens when
     * path is null.
     */
    internal fun setTranscriptDownload(fileInfo: M800Message.FileInfo?, throwable: Throwable?) {
        if (throwable != null && throwable.isFileDeletedError) {
            setTranscriptFileDeleted()
        } else if (fileInfo != null) {
            val fileDirectory = mFileUtils.genFileDirectory(context)
            val downloadFile = File(fileDirectory, fileInfo.name.orEmpty().substringBeforeLast(".") + ".txt")
            if (downloadFile.exists()) {
                mNavigationHelper.launchFileViewerActivity(context, downloadFile, "text/plain")
            } else {
                fileInfo.path?.let { filePath ->
                    CoroutineScope(Dispatchers.IO).launch {
                        copyTranscriptToDownloads(filePath, downloadFile)
                    }
                }
            }
        }
    }

    /**
     * Disables the description view so the transcript entry no longer acts as an action, then
     * shows the not-found message.
     */
    internal fun setTranscriptFileDeleted() {
        mBinding.audioTranscript.tvDescription.isEnabled = false
        mBinding.audioTranscript.tvDescription.setTextColor(CustomManager.getColorSubBlack())
        mBinding.audioTranscript.tvDescription.text =
            context.getString(R.string.lc_audio_transcript_not_found_error)
    }

    internal fun sendViewTranscriptEvenLog() {
        if (mIsConferenceCallLog) {
            LiveConnectAnalytics.sendViewCallRecordingTranscript(
                context, M800AnalyticsParam.McSource.CONFERENCE_CALL_LOG
            )
        } else {
            LiveConnectAnalytics.sendViewCallRecordingTranscript(
                context, M800AnalyticsParam.McSource.CALL_LOG
            )
        }
    }

    /**
     * Holds the view's monitor while reading mNeedUpdate and mRecordingFile, so concurrent callers
     * run one at a time.
     */
    internal fun checkUpdate() {
        synchronized(this) {
            if (mNeedUpdate) {
                mRecordingFile?.run {
                    fetchDetailFile(this)
                } ?: run {
                    showProcessingDetailFileView()
                }
            }
        }
    }

    /**
     * Shows a provisional state right away: processing for private files, and the known file
     * otherwise. Fresh file info is then requested on IO, and RecordingCallLogViewFetchDetailFileCallback handles the
     * result.
     */
    private fun fetchDetailFile(message: FileInfo) {
        val fileID = message.fileID
        if (message.isPrivate) {
            showProcessingDetailFileView()
        } else {
            updateDetailFileUI(message)
        }
        // The fetch goes out even when the provisional UI already shows the file, so a stale
        // downloadUrl or a deleted file is corrected by the callback.
        CoroutineScope(Dispatchers.IO).launch {
            mViewModel.retrieveFileInfo(
                fileID,
                RecordingCallLogViewFetchDetailFileCallback(this@RecordingCallLogView, message)
            )
        }
    }

    /**
     * Codes null and -1 leave the UI unchanged and keep mNeedUpdate true, so a later checkUpdate
     * can try again. A file-deleted error or any other code ends refetching. For example, code
     * 1050101 reaches showErrorView and shows the deleted panel.
     */
    internal fun showRetreiveInfoError(throwable: Throwable) {
        if (throwable.isFileDeletedError) {
            showFileDeletedErrorView()
        } else {
            when (throwable.getCode()) {
                null -> {}
                -1 -> {}
                else -> {
                    showErrorView(throwable.getCode())
                }
            }
        }
    }

    /**
     * Always clears mNeedUpdate, whatever the code. Codes 4030100, 4030000 and 1050801 hide both
     * the recording and transcript sections; 1050101 and 1030301 show the deleted panel. Every
     * other value, including the default 0, shows the not-found text.
     */
    internal fun showErrorView(errorCode: Int? = 0) {
        mNeedUpdate = false
        when (errorCode) {
            4030100, 4030000, 1050801 -> {
                hideDetailFileRecordingView()
                hideTranscriptView()
            }

            1050101, 1030301 -> {
                showDetailFileDeletedView()
            }

            else -> {
                showDetailFileNotFoundView()
            }
        }
    }

    private fun showFileDeletedErrorView() {
        mNeedUpdate = false
        showDetailFileDeletedView()
    }

    /**
     * Used on network failures while saving. It hides the inner containers clDeleted,
     * clAudioPlayer and clContainer rather than the included roots.
     */
    private fun showFileNotFoundView() {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.recordingDeleted.clDeleted.visibility = GONE
            mBinding.tvCallRecordingInfo.visibility = GONE
            mBinding.tvFileNotFound.visibility = VISIBLE
            mBinding.tvDownloadRecordingFile.visibility = GONE
            mBinding.audioRecording.clAudioPlayer.visibility = GONE
            mBinding.videoRecording.clContainer.visibility = GONE
        }
    }

    /**
     * Each panel helper launches on Main, so callbacks running on IO threads can call it, and it
     * sets the visibility of every panel so that only its own panel is shown.
     */
    private fun showAudioFileView() {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvCallRecordingInfo.visibility = GONE
            mBinding.tvFileNotFound.visibility = GONE
            mBinding.recordingDeleted.root.visibility = GONE
            mBinding.audioRecording.clAudioPlayer.visibility = VISIBLE
            mBinding.videoRecording.root.visibility = GONE
            mBinding.tvDownloadRecordingFile.visibility = GONE
        }
    }

    private fun showVideoFileView() {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvCallRecordingInfo.visibility = GONE
            mBinding.tvFileNotFound.visibility = GONE
            mBinding.recordingDeleted.root.visibility = GONE
            mBinding.audioRecording.clAudioPlayer.visibility = GONE
            mBinding.videoRecording.root.visibility = VISIBLE
            mBinding.tvDownloadRecordingFile.visibility = GONE
        }
    }

    /**
     * Shown while the recording has no download URL yet, or when no recording file is known.
     */
    private fun showProcessingDetailFileView() {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvCallRecordingInfo.visibility = VISIBLE
            mBinding.tvFileNotFound.visibility = GONE
            mBinding.recordingDeleted.root.visibility = GONE
            mBinding.audioRecording.root.visibility = GONE
            mBinding.videoRecording.root.visibility = GONE
            mBinding.tvDownloadRecordingFile.visibility = GONE
        }
    }

    /**
     * Leaves no recording widget visible at all. Used for file types other than audio and video,
     * and for the first error-code group.
     */
    internal fun hideDetailFileRecordingView() {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvCallRecordingInfo.visibility = GONE
            mBinding.tvFileNotFound.visibility = GONE
            mBinding.recordingDeleted.root.visibility = GONE
            mBinding.audioRecording.root.visibility = GONE
            mBinding.videoRecording.root.visibility = GONE
            mBinding.tvDownloadRecordingFile.visibility = GONE
        }
    }

    private fun hideTranscriptView() {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.audioTranscript.llDetailRow.visibility = GONE
        }
    }

    private fun showDetailFileDeletedView() {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvCallRecordingInfo.visibility = GONE
            mBinding.tvFileNotFound.visibility = GONE
            mBinding.recordingDeleted.root.visibility = VISIBLE
            mBinding.audioRecording.root.visibility = GONE
            mBinding.videoRecording.root.visibility = GONE
            mBinding.tvDownloadRecordingFile.visibility = GONE
        }
    }

    private fun showDetailFileNotFoundView() {
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.tvCallRecordingInfo.visibility = GONE
            mBinding.tvFileNotFound.visibility = VISIBLE
            mBinding.recordingDeleted.root.visibility = GONE
            mBinding.audioRecording.root.visibility = GONE
            mBinding.videoRecording.root.visibility = GONE
            mBinding.tvDownloadRecordingFile.visibility = GONE
        }
    }

    /**
     * An audio or video file without a downloadUrl is treated as still processing. Any other type,
     * including a null type, hides the whole section.
     */
    internal fun updateDetailFileUI(file: M800Message.FileInfo) {
        when (file.type) {
            FileInfo.FileType.AUDIO -> {
                if (file.downloadUrl != null) {
                    showDetailFileAudioView(file)
                } else {
                    showProcessingDetailFileView()
                }
            }

            FileInfo.FileType.VIDEO -> {
                if (file.downloadUrl != null) {
                    showDetailFileVideoView(file)
                } else {
                    showProcessingDetailFileView()
                }
            }

            else -> {
                hideDetailFileRecordingView()
            }
        }
    }

    /**
     * Both click listeners are rebound on every call so they capture the current file. A blank
     * thumbnail is fetched through the view model with a ThumbnailDownloadCallback; a present one
     * is loaded from its local path.
     */
    private fun showDetailFileVideoView(file: FileInfo) {
        mBinding.videoRecording.clContainer.setOnClickListener {
            showLoadingDialog()
            showPreviewMediaFile(file)
        }
        mBinding.tvDownloadRecordingFile.setOnClickListener {
            showLoadingDialog()
            downloadDetailFile(file)
        }
        CoroutineScope(Dispatchers.Main).launch {
            showVideoFileView()
            // A null duration hides the label instead of leaving an earlier value showing.
            file.duration?.let {
                mBinding.videoRecording.tvDuration.text = DateUtils(context).getFormattedDuration(it)
                mBinding.videoRecording.tvDuration.visibility = VISIBLE
            } ?: run {
                mBinding.videoRecording.tvDuration.visibility = GONE
            }
            if (file.thumbnail.isNullOrEmpty()) {
                file.fileID?.let { fileID ->
                    mViewModel.downloadThumbnailFile(
                        fileID,
                        ThumbnailDownloadCallback(this, this@RecordingCallLogView)
                    )
                }
            } else {
                mImageLoader.loadFullImage(
                    File(file.thumbnail),
                    mBinding.videoRecording.ivThumbnail,
                    true
                )
            }
        }
    }

    /**
     * Only the first call builds the handler, so onClickDownload keeps the file passed at that
     * time; later calls just make the audio root visible again.
     */
    private fun showDetailFileAudioView(file: FileInfo) {
        if (mAudioHandler == null) {
            mAudioHandler = AudioPlayHandler(mBinding.audioRecording,
                null,
                mViewModel.message.value,
                object : AudioPlayHandler.PlayListener {
                    override fun onPlay(fileId: String?) {
                        // postValue can be called from any thread. This view's own playingFileId
                        // observer sees its own id and does not pause, while handlers holding
                        // other ids pause.
                        mViewModel.playingFileId.postValue(fileId)
                    }

                    override fun onDeleted() {
                        showDetailFileDeletedView()
                    }

                    override fun onClickDownload() {
                        showLoadingDialog()
                        downloadDetailFile(file)
                    }
                },
                AudioPlayHandler.HandlerType.CALL_LOG,
                file.fileID)
            CoroutineScope(Dispatchers.Main).launch {
                showAudioFileView()
            }
        } else {
            mBinding.audioRecording.root.visibility = VISIBLE
        }
    }

    /**
     * The dialog cannot be dismissed by back press or an outside tap; only Cancel or a result
     * handler closes it. Cancel does not stop a download already in progress.
     */
    private fun showLoadingDialog() {
        mLoadingDialog = LiveConnectAlertDialogBuilder(
            context, R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setView(R.layout.lc_dialog_loading)
            .setNegativeButton(R.string.uikit_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    /**
     * A private file, or one with no local path, is downloaded first through the view model and
     * finished by the callback. A public file that already has a local path goes straight to the
     * gallery copy.
     */
    private fun downloadDetailFile(file: FileInfo) {
        if (file.isPrivate || file.path == null) {
            mViewModel.downloadFile(file.fileID.orEmpty(), RecordingCallLogViewDownloadDetailFileCallback(file, this))
        } else {
            logger.i("LC#FileInfo", "download click trigger")
            saveMediaFileToGallery(file)
        }
    }

    /**
     * Closes the loading dialog in every case, even though the copy itself continues
     * asynchronously. A null or empty path saves nothing.
     */
    internal fun saveMediaFileToGallery(file: M800Message.FileInfo?) {
        file?.let {
            if (!TextUtils.isEmpty(file.path)) {
                logger.i("LC#RecordingCallLogView", "saveMediaFileToGallery path = ${file.path}")
                downloadWithCheckPermission(file)
            }
        }
        dismissLoadingDialog()
    }

    /**
     * The same request code 1007 is passed and then checked in the callback, so grants from other
     * requests are ignored. A denial only logs and saves nothing. With a null permission helper,
     * the save goes ahead without asking.
     */
    private fun downloadWithCheckPermission(file: M800Message.FileInfo) {
        // From Android 13 on, saving needs no storage permission request
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveMediaFileWithCheckPermission(file)
        } else {
            val permissionHelper = LiveConnectCallController.getInstance().permissionHelper
            if (permissionHelper != null && !permissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionHelper.requestPermissions(1007,
                    object : PermissionHelper.Callback {
                        override fun onPermissionsGranted(requestCode: Int) {
                            logger.i(
                                "LC#RecordingCallLogView",
                                "downloadWithCheckPermission onPermissionsGranted requestCode = $requestCode "
                            )
                            if (requestCode == 1007) {
                                saveMediaFileWithCheckPermission(file)
                            }
                        }

                        override fun onPermissionsDenied(requestCode: Int) {
                            logger.i(
                                "LC#RecordingCallLogView",
                                "downloadWithCheckPermission onPermissionsDenied"
                            )
                        }
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                saveMediaFileWithCheckPermission(file)
            }
        }
    }

    /**
     * Every branch ends with a failure snackbar. A -1 code shows the not-found panel only when the
     * error is a network error; any other non-null code goes through showErrorView, which also
     * stops refetching.
     */
    internal fun saveMediaFileToGalleryErrorHandling(throwable: Throwable) {
        when {
            throwable.isFileDeletedError -> {
                showFileDeletedErrorView()
                showDownloadToast(false)
            }

            else -> {
                when (throwable.getCode()) {
                    null -> {
                        showDownloadToast(false)
                    }

                    -1 -> {
                        if (throwable.isNetworkError) {
                            showFileNotFoundView()
                        }
                        showDownloadToast(false)
                    }

                    else -> {
                        showErrorView(throwable.getCode())
                        showDownloadToast(false)
                    }
                }
            }
        }
    }

    /**
     * showDownloadSnackBar is the import alias of the package-level showDownloadToast extension,
     * so this call does not recurse into this member.
     */
    internal fun showDownloadToast(isSuccess: Boolean) {
        dismissLoadingDialog()
        CoroutineScope(Dispatchers.Main).launch {
            this@RecordingCallLogView.showDownloadSnackBar(isSuccess)
        }
    }

    /**
     * Copies into a subfolder named after the application. A null type is passed as OTHER and null
     * names or MIME types as empty strings; the result is reported on Main through
     * notifyDownloadResult.
     */
    private fun saveMediaFileWithCheckPermission(mediaFile: M800Message.FileInfo) {
        val subDirectory = ApplicationUtils.getApplicationName(context) + "/"

        CoroutineScope(Dispatchers.IO).launch {
            val result = mFileUtils.copyFileToExternalStorage(
                mBinding.root.context,
                File(mediaFile.path),
                subDirectory,
                mediaFile.name.orEmpty(),
                mediaFile.mimeType.orEmpty(),
                mediaFile.type ?: M800Message.FileInfo.FileType.OTHER,
                true
            )
            logger.i("LC#CoroutineScope", "saveMediaFileWithCheckPermission result = $result")
            CoroutineScope(Dispatchers.Main).launch {
                notifyDownloadResult(result)
            }
        }
    }

    /**
     * Same routing as downloadDetailFile, but it is used by the standalone download text and
     * finishes through RecordingCallLogViewDownloadCallback.
     */
    private fun download(file: FileInfo) {
        if (file.isPrivate || file.path == null) {
            mViewModel.downloadFile(file.fileID.orEmpty(), RecordingCallLogViewDownloadCallback(file, this))
        } else {
            logger.i("LC#FileInfo", "download click trigger")
            saveMediaFileToGallery(file)
        }
    }

    /**
     * Needs the view model's message; with none, nothing happens. A private file with a local path
     * has its info fetched again and only the error is used, while a public local file is
     * previewed at once. A file with no path is downloaded first and then previewed from the
     * downloaded path.
     */
    private fun showPreviewMediaFile(file: FileInfo) {
        val fileID = file.fileID
        val message = mViewModel.message.value
        message?.let {
            val path = file.path
            if (path != null) {
                if (file.isPrivate) {
                    LiveConnectCore.getDefaultInstance()?.messageManager?.retrieveFileInfo(
                        message, fileID
                    ) { _, throwable: Throwable? ->
                        showPreviewMediaFileResult(path, throwable)
                    }
                } else {
                    dismissLoadingDialog()
                    previewMediaFile(path)
                }
            } else {
                LiveConnectCore.getDefaultInstance()?.messageManager?.downloadFile(
                    message, fileID.orEmpty()
                ) { messageInfo: FileInfo?, throwable: Throwable? ->
                    showPreviewMediaFileResult(messageInfo?.path, throwable)
                }
            }
        }
    }

    /**
     * Errors go through showRetreiveInfoError, so a deleted or failing file updates the panel
     * instead of opening a preview. A null path with no error only closes the dialog.
     */
    private fun showPreviewMediaFileResult(path: String?, throwable: Throwable?) {
        dismissLoadingDialog()
        if (throwable != null) {
            showRetreiveInfoError(throwable)
        } else {
            path?.let { previewMediaFile(it) }
        }
    }

    /**
     * The fully qualified name calls the package-level previewMediaFile; a plain call here would
     * resolve to this member and recurse.
     */
    private fun previewMediaFile(path: String) {
        mViewModel.message.value?.let { message ->
            CoroutineScope(Dispatchers.Main).launch {
                com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.previewMediaFile(message, path)
            }
        }
    }
}
