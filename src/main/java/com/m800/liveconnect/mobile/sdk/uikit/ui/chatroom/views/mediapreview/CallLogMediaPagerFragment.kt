/*
 * Plays one call-log video and lets the user save it to the device, sharing state with other pages
 * through an activity-scoped CallLogPreviewGalleryViewModel. onViewCreated reads the page
 * arguments first, and onActivityCreated later uses them to publish the path and selected message
 * to the view model and to start the player. Saving is a round trip: the save button shows a
 * loading dialog and calls saveMedia, then the view model answers through downloadMedia, which
 * copies the file on an IO coroutine, or through downloadError, which switches the page into a
 * deleted-file state. The ExoPlayer is created on first use in processVideo and released in
 * onDestroyView.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentMediaPagerBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ApplicationUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.CallLogPreviewGalleryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallLogMediaPagerFragment : LiveConnectOrientationFragment() {
    /**
     * Built lazily by processVideo and set back to null by releasePlayer, so every use goes
     * through a null check.
     */
    private var mPlayer: SimpleExoPlayer? = null

    lateinit var mBinding: FragmentMediaPagerBinding

    private var mPageArgs: CallLogMediaPagerPageArgs? = null

    /**
     * Resolved on first access, which in the shown code happens inside the IO coroutine in
     * saveMediaFileToGallery, using the context of that moment.
     */
    private val mFileUtils: FileUtils by lazy {
        ChatModuleManagerImpl(context).utilsModule.fileUtils
    }

    /**
     * Assigned only in onActivityCreated when an activity exists, so the save click handler
     * depends on that having run.
     */
    lateinit var mViewModel: CallLogPreviewGalleryViewModel

    /**
     * Set to true only by the downloadError observer and never reset here, so every later
     * processVideo call shows the deleted placeholder instead of the player.
     */
    private var mIsFileDeleted: Boolean = false

    /**
     * Holds the most recently shown dialog; each save click replaces the reference with a new
     * dialog.
     */
    private var mLoadingDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentMediaPagerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getPage(): Page {
        return Page.CALL_PAGER
    }

    override fun getColorMode(): ColorMode {
        return ColorMode.DARK.DEEP
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page args must be read here, because onActivityCreated reads mPageArgs right after.
        initPageArgs()
        initUI()
    }

    //TODO FIX: Do not use depreated API
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let { activity ->
            mViewModel = ViewModelProviders.of(activity).get(CallLogPreviewGalleryViewModel::class.java)
            // LiveData replays its latest value to a new observer, so clearing a leftover error
            // from the shared view model keeps this page from opening in the deleted state.
            mViewModel.downloadError.value = null
            mPageArgs?.let {
                it.path?.let { path ->
                    mViewModel.path.value = path
                }
            }

            // Only the first ShareMediaData of the message is played; an empty list leaves the
            // player unbuilt. The message is still posted as selectedMedia so the error handler
            // can rebuild the view later.
            mPageArgs?.message?.let { message ->
                val shareMediaData = mViewModel.generateShareMediaData(message).firstOrNull()
                shareMediaData?.let {
                    context?.let { c ->
                        processVideo(c, shareMediaData)
                    }
                }
                mViewModel.selectedMedia.postValue(message)
            }

            mViewModel.downloadMedia.observe(viewLifecycleOwner, Observer { message ->
                message?.let {
                    // Resetting to null consumes the event, so a re-attached observer does not
                    // copy the file a second time; the null it then receives is skipped by the
                    // let.
                    mViewModel.downloadMedia.postValue(null)
                    val shareMediaData = mViewModel.generateShareMediaData(message).firstOrNull()
                    if (shareMediaData != null) {
                        saveMediaFileToGallery(shareMediaData)
                    } else {
                        dismissLoadingDialog()
                        showDownloadToast(false)
                    }
                }
            })

            // A download error greys out the save button at 0.3 alpha and reruns processVideo,
            // which now reaches fileDeleted because mIsFileDeleted was set just before.
            mViewModel.downloadError.observe(viewLifecycleOwner, Observer { ex ->
                ex?.let {
                    dismissLoadingDialog()
                    mIsFileDeleted = true
                    CoroutineScope(Dispatchers.Main).launch {
                        mBinding.ivSave.isEnabled = false
                        mBinding.ivSave.alpha = 0.3f

                        context?.let { c ->
                            showDownloadToast(false)
                            val shareMediaData = mViewModel.selectedMedia.value?.let {
                                mViewModel.generateShareMediaData(it).firstOrNull()
                            }
                            shareMediaData?.let {
                                processVideo(c, it)
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        releasePlayer()
        super.onDestroyView()
    }

    private fun initPageArgs() {
        // The nullable cast accepts null args, but args of another type throw a ClassCastException
        // here.
        mPageArgs = pageArgs as CallLogMediaPagerPageArgs?
        mPageArgs?.let {
            context?.let {
            }
        }
    }

    private fun initUI() {
        mBinding.ivSave.setOnClickListener {
            showLoadingDialog()
            mViewModel.saveMedia()
        }

        mBinding.toolbar.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // Draws the toolbar in black, using CustomManager with a factor of .5 so the video stays
        // visible behind it.
        mBinding.toolbar.root.setBackgroundColor(CustomManager.getColorBlack(.5))

        mBinding.ivMediaControlButtonPlay.setOnClickListener {
            playVideo()
        }

        mBinding.ivMediaControlButtonPause.setOnClickListener {
            pauseVideo()
        }
    }

    /**
     * Does nothing when no player exists; detaching the player from the view stops the view from
     * referring to a released instance.
     */
    private fun releasePlayer() {
        mPlayer?.let {
            it.release()
            mPlayer = null
            mBinding.epvMediaVideo.player = null
        }
    }

    /**
     * An empty path means the media is not ready yet, so a spinner replaces the play button. A
     * non-empty path creates the player once, reuses it on later calls and re-prepares it with the
     * new source.
     */
    internal fun processVideo(context: Context, shareMediaData: ShareMediaData) {
        try {
            if (mIsFileDeleted) {
                fileDeleted()
                return
            }

            if (TextUtils.isEmpty(shareMediaData.path)) {
                mBinding.ivMediaControlButtonPlay.visibility = View.GONE
                mBinding.progressbarCircularLoading.visibility = View.VISIBLE
            } else {
                mBinding.progressbarCircularLoading.visibility = View.GONE
                mBinding.ivMediaControlButtonPlay.visibility = View.VISIBLE
                mBinding.epvMediaVideo.visibility = View.VISIBLE
                if (mPlayer == null) {
                    val player = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
                        .setTrackSelector(DefaultTrackSelector(context))
                        .setLoadControl(DefaultLoadControl()).build()
                    mPlayer = player
                    mBinding.epvMediaVideo.player = player
                }

                val uri = Uri.parse(shareMediaData.path)
                val mediaSource = buildMediaSource(context, uri)
                mediaSource?.let {
                    // Passing resetPosition true restarts playback from zero on each call, while
                    // resetState false keeps the player's other state.
                    mPlayer?.prepare(mediaSource, true, false)
                }

                // The control view is bound to the same player instance as epvMediaVideo, so both
                // reflect one playback.
                mBinding.pcvExoPlayerControl.visibility = View.VISIBLE
                mBinding.pcvExoPlayerControl.player = mPlayer
            }
        } catch (e: Exception) {
        }
    }

    private fun buildMediaSource(context: Context, uri: Uri): MediaSource? {
        // The second argument is the user-agent string the data source factory sends with its
        // requests.
        val dataSource = DefaultDataSourceFactory(context, "Exoplayer-local")
        return ProgressiveMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(uri))
    }

    fun playVideo() {
        mPlayer?.let { player ->
            if (player.playbackState == Player.STATE_ENDED) {
                player.seekTo(0)
            }
            // playWhenReady starts playback as soon as the player has buffered enough, and the
            // button swap happens right away rather than waiting for that.
            player.playWhenReady = true
            switchVideoControlUI(true)
        }
    }

    fun pauseVideo() {
        mPlayer?.let { player ->
            player.playWhenReady = false
            switchVideoControlUI(false)
        }
    }

    /**
     * @param isPlaying if True, show pause button and hide play button, otherwise, vice versa.
     */
    private fun switchVideoControlUI(isPlaying: Boolean) {
        if (isPlaying) {
            mBinding.ivMediaControlButtonPlay.visibility = View.GONE
            mBinding.ivMediaControlButtonPause.visibility = View.VISIBLE
        } else {
            mBinding.ivMediaControlButtonPlay.visibility = View.VISIBLE
            mBinding.ivMediaControlButtonPause.visibility = View.GONE
        }
    }

    /**
     * Hides every player control and the spinner, then shows the media_delete image in their
     * place.
     */
    private fun fileDeleted() {
        mBinding.epvMediaVideo.visibility = View.GONE
        mBinding.progressbarCircularLoading.visibility = View.GONE
        mBinding.ivMediaControlButtonPlay.visibility = View.GONE
        mBinding.ivMediaControlButtonPause.visibility = View.GONE
        mBinding.ivMedia.visibility = View.VISIBLE
        mBinding.ivMedia.setImageResource(R.drawable.media_delete)
    }

    private fun showLoadingDialog() {
        context?.let {
            // The dialog cannot be closed with back or an outside tap; only its cancel button
            // closes it, and that does not stop saveMedia.
            mLoadingDialog =
                LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setView(R.layout.lc_dialog_loading)
                    .setNegativeButton(R.string.uikit_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    private fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    /**
     * With an empty path nothing is copied and no snackbar is shown; the dialog is still
     * dismissed.
     */
    private fun saveMediaFileToGallery(shareMediaData: ShareMediaData) {
        if (!TextUtils.isEmpty(shareMediaData.path)) {
            // The folder name ends with a slash, so an app named "Chat" gives "Chat/" as the
            // destination directory.
            val appName = "${ApplicationUtils.getApplicationName(context)}/"

            CoroutineScope(Dispatchers.IO).launch {
                val isSuccess = mFileUtils.copyFileToExternalStorage(
                    mBinding.root.context, File(shareMediaData.path),
                    appName,
                    shareMediaData.fileName,
                    shareMediaData.mimeType,
                    shareMediaData.fileType, true
                )
                // copyFileToExternalStorage returns on the IO thread, so the result goes back to
                // Main for the snackbar.
                CoroutineScope(Dispatchers.Main).launch {
                    showDownloadToast(isSuccess)
                }
            }
        }
        // Runs right after launch returns, so the dialog closes before the copy has finished.
        dismissLoadingDialog()
    }

    /**
     * Always hops to the main thread, so callers may invoke it from any dispatcher.
     */
    internal fun showDownloadToast(isSuccess: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // With no context attached, for example after the fragment is detached, no snackbar is
            // shown.
            context?.let { context ->
                if (isSuccess) {
                    LiveConnectSnackBar.makeText(
                        context,
                        context.getString(R.string.lc_download_success),
                        Snackbar.LENGTH_SHORT
                    )
                        ?.show()
                } else {
                    val message = context.resources.getString(R.string.lc_sharedMedia_notification_downloadFail)
                    // The cast needs lc_toast_delete to be a layer-list drawable; setLayerList
                    // then prepares its layers before the failure snackbar uses it as the icon.
                    val drawable = context.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable

                    drawable.setLayerList()
                    LiveConnectSnackBar.makeText(
                        context,
                        message,
                        drawable,
                        Snackbar.LENGTH_SHORT
                    )
                        ?.show()
                }
            }
        }
    }
}
