/*
 * Drives one audio attachment row in a chat or call-log view. It resolves the file's id, download
 * URL and duration from a history entry or message, checks for a local copy, and wires the bound
 * play, download, skip and seek controls to an AudioPlayer. The action button moves through states
 * -1 none, 0 download, 1 transferring and 2 play; download callbacks from the message manager or
 * the file manager change that state and the transfer percentage, and each change ends in
 * updateUi, which redraws everything from the shared fields. Playback state and position live in
 * one MediaPlayback object that the player listener, seek bar and buttons all read and write.
 * Download callbacks are relaunched on Dispatchers.Main before they touch views, and release turns
 * updateAudioPlayback and updateSeekBar into no-ops.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.view.View
import android.widget.SeekBar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaPlayback
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AudioPlayer
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DialogUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToastUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.showRolePermissionDeniedDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMFileHistory
import com.m800.sdk.core.staff.PermissionAction
import com.m800.sdk.message.LiveConnectMessageManager
import com.m800.sdk.message.M800MessageFileTransferListener
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All setup happens in init. Every constructor argument is optional, and the fallback chains in
 * init decide which source supplies the file details.
 */
class AudioPlayHandler(
    binding: AudioPlayerBinding,
    fileInfo: M800IMFileHistory? = null,
    message: M800Message? = null,
    playListener: PlayListener? = null,
    handlerType: HandlerType = HandlerType.NORMAL,
    fileId: String? = null
) {

    private val mBinding: AudioPlayerBinding

    /**
     * Created in setAudioPlayer, which init calls last, so any method may use it once construction
     * returns.
     */
    private lateinit var mAudioPlayer: AudioPlayer

    internal val mMessage: M800Message?
    internal val mFileId: String
    /**
     * Empty when no source gives a URL; initFile then never looks for a local copy.
     */
    internal val mDownloadUrl: String
    /**
     * Same unit as play positions, milliseconds, as the 15-second skip arithmetic shows. Zero
     * blocks initFile and stops updateSeekBar from dividing.
     */
    private val mDuration: Long
    /**
     * Set by initFile from the file manager; it can name a file that does not exist yet.
     */
    internal var mFile: File? = null

    /**
     * Holds the play state and the current position in milliseconds; updateSeekBar treats a
     * position of -1 as none.
     */
    private val mMediaPlayback: MediaPlayback = MediaPlayback()

    private lateinit var mDateUtils: DateUtils

    private lateinit var mToastUtils: ToastUtils

    private val mPlayListener: PlayListener?

    val fileId: String
        get() {
            return mFileId
        }

    /**
     * Once a delete callback sets it, nothing here clears it; triggerPlayAction then ignores taps
     * and updateUi shows the not-found look.
     */
    internal var mIsFileDeleted: Boolean = false

    /**
     * True while the user drags the seek bar, so updateSeekBar skips redraws and player position
     * updates do not pull the thumb away from the finger.
     */
    private var mIsSeeking: Boolean = false

    // -1: none, 0: download, 1: transferring, 2: play
    internal var mActionButtonType: Int = 0

    private val mHandlerType: HandlerType
    /**
     * Checked once at construction, so a later permission change is not seen by this handler.
     */
    private val mIsDownloadEnable: Boolean
    /**
     * Set by release and read by updateAudioPlayback and updateSeekBar.
     */
    private var mIsReleased = false;

    internal val context: Context

    /**
     * The download transfer progress, ranged between 0 - 100.
     */
    internal var mTransferredProgress: Int = 0

    /**
     * Completion callback for the file-manager download path. An error returns the button to state
     * 0 at 0 percent; success reruns initFile, which moves to state 2 if the local file now
     * exists.
     */
    internal val mDownloadListener: (M800FileDownloadResult?, Throwable?) -> Unit
    /**
     * Registered with the message manager before a private download starts; each callback switches
     * to the main thread and matches the on*Action method of the same name below.
     */
    private val mDownloadTransferListener: M800MessageFileTransferListener
    private lateinit var mDialogUtils: DialogUtils

    init {
        context = binding.root.context
        mBinding = binding
        // Explicit fileId first, then the history entry's id, then the message's first file, else
        // empty.
        mFileId = fileId ?:
            (fileInfo?.id ?:
            (message?.fileInfoList?.firstOrNull()?.fileID ?: ""))
        // URL order: the history entry's downloadurl, then the path of the message file whose id
        // equals the fileId argument, then that file's downloadUrl, then the first file's path and
        // downloadUrl, else empty. These lookups match on the fileId argument, not on the resolved
        // mFileId.
        mDownloadUrl = fileInfo?.downloadurl ?:
            (message?.fileInfoList?.firstOrNull {
                it.fileID == fileId
            }?.path ?:
                (message?.fileInfoList?.firstOrNull {
                    it.fileID == fileId
                }?.downloadUrl ?: (message?.fileInfoList?.firstOrNull()?.path ?: (message?.fileInfoList?.firstOrNull()?.downloadUrl)))) ?: ""

        // Same order for duration: history entry, matching message file, first message file, else
        // 0.
        mDuration = fileInfo?.duration ?: (message?.fileInfoList?.firstOrNull{
            it.fileID == fileId
        }?.duration ?: (message?.fileInfoList?.firstOrNull()?.duration ?: 0))
        mMessage = message
        mPlayListener = playListener
        mHandlerType = handlerType
        // Only a Pass result enables the detail download button; any other result makes that tap
        // show the role-permission dialog.
        mIsDownloadEnable = FeaturePermissionHelper.getInstance(context.applicationContext)
            .checkRecordingFileAndTranscriptFilePermission(PermissionAction.DOWNLOAD) is FeaturePermissionHelper.Pass
        // Stays -1 until initFile finds a non-empty id and URL and a non-zero duration.
        mActionButtonType = -1
        mDownloadListener = { _, error ->
            CoroutineScope(Dispatchers.Main).launch {
                if (error != null) {
                    mActionButtonType = 0
                    mTransferredProgress = 0
                    updateUi()
                } else {
                    initFile()
                }
            }
        }
        mDownloadTransferListener = object : M800MessageFileTransferListener {
            override fun transferStarted(message: M800Message, fileInfo: M800Message.FileInfo) {
                CoroutineScope(Dispatchers.Main).launch {
                    mActionButtonType = 1
                    mTransferredProgress = 0
                    updateUi()
                }
            }

            // Nothing is done on finish; the state only moves on when the download's completion
            // callback runs retrievePrivateFile and then initFile.
            override fun transferFinished(
                message: M800Message,
                fileInfo: M800Message.FileInfo,
                fileSize: Long
            ) {
            }

            override fun transferred(
                message: M800Message,
                fileInfo: M800Message.FileInfo,
                currentTransferredBytes: Long,
                totalBytes: Long
            ) {
                CoroutineScope(Dispatchers.Main).launch {
                    // A zero or unknown total keeps the last percentage and avoids dividing by
                    // zero.
                    if (totalBytes > 0) {
                        // Multiplying before dividing keeps Long precision: 512 of 2048 bytes
                        // gives 51200 / 2048 = 25.
                        mTransferredProgress = (currentTransferredBytes * 100 / totalBytes).toInt()
                    }
                    updateUi()
                }
            }

            override fun transferFailed(message: M800Message, fileInfo: M800Message.FileInfo) {
                CoroutineScope(Dispatchers.Main).launch {
                    mActionButtonType = 0
                    mTransferredProgress = 0
                    updateUi()
                }
            }

            override fun onFileDeleted(message: M800Message, fileInfo: M800Message.FileInfo) {
                CoroutineScope(Dispatchers.Main).launch {
                    mIsFileDeleted = true
                    updateUi()
                    mPlayListener?.onDeleted()
                }
            }
        }
        // Runs last because view and player wiring read the fields assigned above.
        setAudioPlayer()
    }

    // The file manager's download progress, told on the main thread by AudioPlayHandlerDownloadListener;
    // the same steps as the message transfer listener above.
    internal fun onTransferStartedAction() {
        mActionButtonType = 1
        mTransferredProgress = 0
        updateUi()
    }

    internal fun onTransferProgressAction(transferredBytes: Long, contentLength: Long) {
        if (contentLength > 0) {
            mTransferredProgress = (transferredBytes * 100 / contentLength).toInt()
        }
        updateUi()
    }

    /**
     * Left empty like transferFinished; the completion callback handed to the file manager handles
     * success.
     */
    internal fun onTransferFinishedAction() {
    }

    internal fun onTransferFailedAction() {
        mActionButtonType = 0
        mTransferredProgress = 0
        updateUi()
    }

    internal fun onFileDeletedAction() {
        mIsFileDeleted = true
        updateUi()
        mPlayListener?.onDeleted()
    }

    /**
     * Acts only when the player itself reports state 4, so a pause on an idle or finished player
     * changes nothing.
     */
    fun pause() {
        // 4: playing
        if (mAudioPlayer.state != 4) return
        mAudioPlayer.pause()
        mMediaPlayback.state = MediaPlayback.State.STATE_PAUSED
        updateUi()
    }
    
    /**
     * The player is released first; afterwards the flag stops play toggles and seek-bar redraws.
     */
    fun release() {
        mAudioPlayer.release()
        mIsReleased = true
    }

    /**
     * Helpers must exist before the init* calls, and initFile runs last so its updateUi finds the
     * listeners and seek bar already wired.
     */
    private fun setAudioPlayer() {
        mAudioPlayer = AudioPlayer()
        mDateUtils = DateUtils(context)
        mDialogUtils = DialogUtils(context)
        mToastUtils = ToastUtils(context)
        initView()
        initActionButton()
        initSeekBar()
        initAudioPlayer()
        initFile()
    }

    private fun initView() {
        // NORMAL keeps the layout's compact action button and progress ring.
        if (mHandlerType === HandlerType.CALL_LOG) {
            // Switch to play, download, forward, backward button for call log playback.
            mBinding.ivAction.visibility = View.GONE
            mBinding.progressbarTransferProgress.visibility = View.GONE
            mBinding.ivFileDeletedIcon.visibility = View.GONE
            mBinding.ivDetailPlay.visibility = View.VISIBLE
            mBinding.ivDetailForward.visibility = View.VISIBLE
            mBinding.ivDetailBackward.visibility = View.VISIBLE
            mBinding.ivDetailDownload.visibility = View.VISIBLE
        }
    }

    private fun initActionButton() {
        // Turns the ring's view a quarter turn counter-clockwise.
        mBinding.progressbarTransferProgress.rotation = -90f

        mBinding.progressbarTransferProgress.progress = 0

        mBinding.ivAction.setOnClickListener { triggerPlayAction() }

        mBinding.ivDetailPlay.setOnClickListener { triggerPlayAction() }

        // Only notifies the listener; this handler starts no download from the detail button.
        mBinding.ivDetailDownload.setOnClickListener {
            if (!mIsDownloadEnable) {
                showRolePermissionDeniedDialog()
                return@setOnClickListener
            }
            mPlayListener?.onClickDownload()
        }

        mBinding.ivDetailBackward.setOnClickListener {
            // Backward button should not be clickable if the backward playback position is less than 0.
            if (mMediaPlayback.currentPlayPosition - TimeUnit.SECONDS.toMillis(15) >= 0) {
                skipRecordingPlayPosition(false)
            }
        }

        // Forward always adds 15000 ms to the stored position.
        mBinding.ivDetailForward.setOnClickListener { skipRecordingPlayPosition(true) }
    }

    /**
     * Move the recording playback position backward/forward while playing.
     *
     * @param jumpForward `true` to fast forward playback position for 15 seconds;
     * `false` to go back for 15 seconds in recording playback.
     */
    private fun skipRecordingPlayPosition(jumpForward: Boolean) {
        // When the player was playing, pause leaves the state paused, so updateAudioPlayback below
        // restarts play from the moved position; when the stored state was not playing, a skip
        // starts playback too.
        pause()
        if (jumpForward) {
            // Forward recording playposition for 15 seconds
            mMediaPlayback.currentPlayPosition += TimeUnit.SECONDS.toMillis(15)
        } else {
            // Backward recording playposition for 15 seconds
            mMediaPlayback.currentPlayPosition -= TimeUnit.SECONDS.toMillis(15)
        }
        updateUi()
        updateAudioPlayback()
    }

    /**
     * Taps do nothing after deletion. Otherwise state 0 starts a download, through the message
     * when there is one and through the file manager when not; 1 cancels it, and 2 toggles play.
     */
    private fun triggerPlayAction() {
        if (mIsFileDeleted) {
            return
        }
        when (mActionButtonType) {
            0 -> {
                if (mMessage != null) {
                    downloadFile()
                } else {
                    downloadPublicFile()
                }
            }

            1 -> cancelFileDownload()
            2 -> updateAudioPlayback()
            else -> getLogger().d(TAG, "initActionButton default case")
        }
    }

    internal fun updateAudioPlayback() {
        if (mIsReleased) return
        // A call being handled blocks playback and shows a dialog instead; the playback state is
        // left unchanged.
        if (LiveConnectCallController.getInstance().isHandlingCall()) {
            val callInProgress = context.getString(R.string.uikit_call_in_progress)
            val cannotPlayAudioText = context.getString(R.string.uikit_you_are_not_allowed_to_play_audio)
            showErrorMessageDialog(callInProgress, cannotPlayAudioText)
        } else {
            // A null state counts as not playing.
            val isPlaying = mMediaPlayback.state?.isPlaying ?: false
            if (isPlaying) {
                mAudioPlayer.pause()
                mMediaPlayback.state = MediaPlayback.State.STATE_PAUSED
            } else {
                // Plays from the stored position, so seeking or skipping while paused decides
                // where play begins; a null mFile passes a null path.
                mAudioPlayer.play(mFile?.path, mMediaPlayback.currentPlayPosition)
                mMediaPlayback.state = MediaPlayback.State.STATE_PLAYING
            }
            updateUi()
        }
    }

    private fun downloadPublicFile() {
        // Needs the internal core and its file manager; otherwise the tap does nothing.
        if (LiveConnectCore.getDefaultInstance() is LiveConnectInternalCore) {
            val fileManager = (LiveConnectCore.getDefaultInstance() as LiveConnectInternalCore).fileManager ?: return
            CoroutineScope(Dispatchers.IO).launch {
                // Progress goes through AudioPlayHandlerDownloadListener, and the completion
                // lambda reuses mDownloadListener with no result, so both download paths end in
                // initFile on success.
                fileManager.downloadFile(mFileId, mDownloadUrl, M800FileCategory.OTHER, AudioPlayHandlerDownloadListener(this@AudioPlayHandler)) { error -> mDownloadListener(null, error) }
            }
        }
    }

    private fun downloadFile() {
        val messageManager = LiveConnectCore.getDefaultInstance()?.messageManager

        // Runs on Dispatchers.IO. A matching message file that already has a path skips the
        // download and only retrieves file info.
        CoroutineScope(Dispatchers.IO).launch {
            mMessage?.let {
                // first throws NoSuchElementException when no entry's fileID equals mFileId.
                val path = it.fileInfoList?.first {fileInfo -> fileInfo.fileID == mFileId }?.path
                if (path == null) {
                    downloadPrivateFile(messageManager, it)
                } else {
                    retrievePrivateFile(messageManager, it)
                }
            }
        }
    }

    private fun downloadPrivateFile(
        messageManager: LiveConnectMessageManager?,
        message: M800Message
    ) {
        // Registered before the download begins so transferStarted and progress callbacks reach
        // this handler.
        messageManager?.registerFileTransferListener(message, mDownloadTransferListener)
        messageManager?.downloadFile(
            message,
            mFileId
        ) { _, error ->
            CoroutineScope(Dispatchers.Main).launch {
                if (error != null) {
                    mActionButtonType = 0
                    mTransferredProgress = 0
                    updateUi()
                } else {
                    retrievePrivateFile(messageManager, message)
                }
            }
        }
    }

    private fun retrievePrivateFile(
        messageManager: LiveConnectMessageManager?,
        message: M800Message
    ) {
        // Failure only shows a toast and leaves the button state as it was; success reruns
        // initFile.
        messageManager?.retrieveFileInfo(message, null) { _, error ->
            CoroutineScope(Dispatchers.Main).launch {
                if (error != null) {
                    mToastUtils.showToast(R.string.uikit_failed_to_play_audio)
                } else {
                    initFile()
                }
            }
        }
    }

    /**
     * Asks the file manager to cancel by id and does not change the button state itself.
     */
    private fun cancelFileDownload() {
        if (LiveConnectCore.getDefaultInstance() is LiveConnectInternalCore) {
            val fileManager = (LiveConnectCore.getDefaultInstance() as LiveConnectInternalCore).fileManager
            fileManager?.cancelFileDownload(mFileId)
        }
    }

    private fun initAudioPlayer() {
        mAudioPlayer.setListener(object : AudioPlayer.Listener {
            override fun onAudioStateChanged(state: Int) {
                // 4: playing, 5: completed
                when (state) {
                    // Tells the listener which file has begun playing.
                    4 -> mPlayListener?.onPlay(mFileId)
                    5 -> {
                        mMediaPlayback.state = MediaPlayback.State.STATE_FINISHED
                        updateUi()
                    }
                    else -> {}
                }
            }

            // Both error callbacks mark the state paused and show a toast without calling
            // updateUi, so the icon changes at the next redraw.
            override fun onLoadAudioError(e: Exception?) {
                mMediaPlayback.state = MediaPlayback.State.STATE_PAUSED
                mToastUtils.showToast(R.string.uikit_failed_to_play_audio)
            }

            override fun onAudioPlayerError(what: Int, extra: Int) {
                mMediaPlayback.state = MediaPlayback.State.STATE_PAUSED
                mToastUtils.showToast(R.string.uikit_failed_to_play_audio)
            }

            override fun onPlayPositionUpdated(playPosition: Long) {
                // After completion the position returns to 0, so the next play starts from the
                // beginning.
                if (mAudioPlayer.state == 5) {
                    mMediaPlayback.currentPlayPosition = 0
                } else {
                    mMediaPlayback.currentPlayPosition = playPosition
                }
                updateUi()
            }
        })
    }

    private fun initSeekBar() {
        mBinding.seekbarPlayProgress
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    isFromUser: Boolean
                ) {
                    // setPlaybackProgress also fires this listener with isFromUser false, and
                    // those calls are ignored. A drag to 25 with a 180000 ms duration stores 45000
                    // ms.
                    if (isFromUser) {
                        mMediaPlayback.currentPlayPosition = getPlayPosition(progress)
                        val playPositionTimeText =
                            mDateUtils.getFormattedDuration(mMediaPlayback.currentPlayPosition)
                        setPlaybackProgress(progress, playPositionTimeText)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    mIsSeeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    mIsSeeking = false
                    val isPlaying: Boolean = mMediaPlayback.state?.isPlaying ?: false
                    val playPosition = getPlayPosition(seekBar.progress)
                    // When not playing, the position stored by onProgressChanged is where the next
                    // play begins.
                    if (isPlaying) {
                        mAudioPlayer.play(mFile?.path, playPosition)
                    }
                }
            })
    }

    /**
     * Redraws from the shared fields and touches views, which is why the download callbacks
     * relaunch on the main thread.
     */
    internal fun updateUi() {
        if (mIsFileDeleted) {
            mBinding.seekbarPlayProgress.progress = 0
            mBinding.seekbarPlayProgress.isEnabled = false
            mBinding.ivFileDeletedIcon.visibility = View.VISIBLE
            mBinding.tvPlaybackDuration.text = context.getString(R.string.lc_common_text_notFound)
            mBinding.tvTotalDuration.text = "--:--"
        } else {
            mBinding.seekbarPlayProgress.isEnabled = true
            mBinding.ivFileDeletedIcon.visibility = View.GONE
            (mBinding.tvTotalDuration).text = mDateUtils.getFormattedDuration(mDuration)
            // While seeking this shows the thumb's position; otherwise updateSeekBar overwrites
            // this label right after.
            if (mIsSeeking) {
                val playPosition = getPlayPosition(mBinding.seekbarPlayProgress.progress)
                mBinding.tvPlaybackDuration.text = mDateUtils.getFormattedDuration(playPosition)
            } else {
                mBinding.tvPlaybackDuration.text = mDateUtils.getFormattedDuration(0)
            }
        }
        // Button first, then seek bar, since updateSeekBar may replace the playback label set
        // above.
        updateActionButton()
        updateSeekBar()
    }

    private fun updateActionButton() {
        when (mActionButtonType) {
            0 -> mBinding.ivAction
                .setImageResource(R.drawable.media_play)
            1 -> mBinding.ivAction
                .setImageResource(R.drawable.media_transferring)
            // In state 2 the detail play icon of the call-log layout follows the play state as
            // well.
            2 -> {
                if (mIsFileDeleted) {
                    mBinding.ivAction.visibility = View.INVISIBLE
                    mBinding.ivAction.setImageBitmap(null)
                } else {
                    val isPlaying: Boolean = mMediaPlayback.state?.isPlaying ?: false
                    if (isPlaying) {
                        mBinding.ivAction.setImageResource(R.drawable.media_pause)
                        mBinding.ivDetailPlay.setImageResource(R.drawable.ic_icon_call_log_pause)
                    } else {
                        mBinding.ivAction.setImageResource(R.drawable.media_play)
                        mBinding.ivDetailPlay.setImageResource(R.drawable.ic_icon_call_log_play)
                    }
                }
            }
            else -> {
                mBinding.ivAction.visibility = View.INVISIBLE
                mBinding.ivAction.setImageBitmap(null)
            }
        }
        // The ring shows for every state but 2, with the download percentage set below.
        mBinding.progressbarTransferProgress.visibility = if (mActionButtonType == 2) View.INVISIBLE else View.VISIBLE
        mBinding.progressbarTransferProgress.progress = mTransferredProgress
    }

    private fun updateSeekBar() {
        if (mIsSeeking || mIsReleased) return
        // Before the file is playable, the bar and label sit at zero.
        if (mActionButtonType != 2) {
            val duration = 0L
            setPlaybackProgress(0, mDateUtils.getFormattedDuration(duration))
        } else {
            // A zero duration returns early, since the division below would otherwise give NaN or
            // infinity.
            if (mDuration == 0L) {
                return
            }
            val isPlaying: Boolean = mMediaPlayback.state?.isPlaying ?: false
            val playbackTimeText: String
            // Shows the stored position unless it is -1, or it is 0 while not playing.
            playbackTimeText = if (mMediaPlayback.currentPlayPosition != -1L
                && (isPlaying || mMediaPlayback.currentPlayPosition != 0L)
            ) {
                mDateUtils.getFormattedDuration(mMediaPlayback.currentPlayPosition)
            } else {
                mDateUtils.getFormattedDuration(0)
            }
            // Position as a rounded percentage: 45000 ms of 180000 ms gives 25.
            setPlaybackProgress((mMediaPlayback.currentPlayPosition.toFloat() / mDuration * 100).roundToInt(), playbackTimeText)
        }
    }

    private fun setPlaybackProgress(progressPercentage: Int, formattedProgressText: String) {
        // A deleted file keeps the bar where it is and shows the not-found text.
        if (mIsFileDeleted) {
            mBinding.tvPlaybackDuration.text = context.getString(R.string.lc_common_text_notFound)
        } else {
            mBinding.seekbarPlayProgress.progress = progressPercentage
            mBinding.tvPlaybackDuration.text = formattedProgressText
        }
    }

    /**
     * Percentage back to milliseconds, the inverse of updateSeekBar: 25 with 180000 ms gives
     * 45000.
     */
    private fun getPlayPosition(progress: Int): Long {
        return ((progress.toFloat() / 100) * mDuration).roundToLong()
    }

    /**
     * CALL_LOG makes initView swap the compact button for the detail play, download, forward and
     * backward buttons.
     */
    enum class HandlerType {
        NORMAL, CALL_LOG
    }

    /**
     * onPlay fires when the player reports state 4, onClickDownload on a permitted detail download
     * tap, and onDeleted after a file-deleted callback.
     */
    interface PlayListener {
        fun onPlay(fileId: String?)
        fun onClickDownload()
        fun onDeleted()
    }


    /**
     * Single-button alert whose confirm button only dismisses it.
     */
    private fun showErrorMessageDialog(title: String, description: String) {
        val dialogInfo = DialogUtils.DialogInfo(
            R.style.LiveConnectAlertDialogSingleButtonTheme,
            title,
            description,
            context.getString(R.string.lc_common_text_confirm),
            { dialog, _ -> dialog.dismiss() },
            null,
            null
        )
        mDialogUtils.showAlertDialog(dialogInfo)
    }

    private fun initFile() {
        // Without all three details nothing changes: the state stays as it was and no redraw
        // happens.
        if (mFileId.isNotEmpty() && mDownloadUrl.isNotEmpty() && mDuration != 0L) {
            val fileManager = (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.fileManager
            // Null when there is no internal core or file manager, which leads to state 0.
            mFile = fileManager?.getLocalFile(mFileId,mDownloadUrl, M800FileCategory.OTHER)
            if (mFile?.exists() == true) {
                // A local file that exists makes the row playable, with the ring at 100 percent.
                mActionButtonType = 2
                mTransferredProgress = 100
            } else {
                mActionButtonType = 0
                mTransferredProgress = 0
            }
            updateUi()
        }
    }

}
