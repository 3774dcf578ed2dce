/*
 * Shows a swipeable, zoomable pager of media messages taken from the page args, with video
 * playback and a full-screen toggle. onViewCreated reads the args, hides unused toolbar, preview
 * and bottom views, and registers this fragment as listener on the pager and adapter. swapData
 * then fills the adapter and selects mFocusedPage. Two flags track zoom: onZoomComplete makes them
 * equal, zoomViewPager changes only the target, and clicks are ignored while they differ. Full
 * screen saves and hides the system UI flags and slides the toolbar and preview layout away, while
 * onStop restores the flags and releases the pager and adapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.PlayerControlView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ActivityMediaPagerBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.HeightMovingAnimator
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ImageViewTouch
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ZoomableViewPager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import java.util.ArrayList

class MediaPreviewFragment : LiveConnectOrientationFragment(),
    MediaPreviewAdapter.OnAdapterChildClickListener,
    MediaPreviewAdapter.OnPageInstantiatedListener,
    ImageViewTouch.OnOverZoomListener,
    ZoomableViewPager.OnZoomListener,
    MediaPreviewAdapter.OnSwitchFullScreenListener
{
    // Duration of both slide animations run by switchFullScreenMode.
    private val ANIMATION_DURATION_MILLIS = 200L

    private var mZoomableViewPager: ZoomableViewPager? = null
    private var mMediaPagerAdapter: MediaPreviewAdapter? = null

    // True when the last finished zoom reduced the zoom level (initial greater than final),
    // meaning the pager is zoomed out.
    private var mCurrentZoomDirection = false
    // Requested zoom direction; it differs from mCurrentZoomDirection only while a zoom started by
    // zoomViewPager has not completed.
    private var mZoomTowardsDirection = false
    private val mImageViewTouchCollection: MutableList<ImageViewTouch> = ArrayList()

    private var args: MediaPreviewPageArgs? = null

    // -1 means no flags were saved yet, so showSystemUI does nothing until hideSystemUI has run.
    private var mSystemUiVisibility = -1

    private var mPlayerControlView: PlayerControlView? = null
    private var mHeightMovingAnimator: HeightMovingAnimator? = null

    private var mPreviewLayout: View? = null

    private var binding: ActivityMediaPagerBinding? = null

    override fun getPage(): Page? = Page.MEDIA_PREVIEW

    override fun getColorMode(): ColorMode? = ColorMode.DARK.DEEP

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityMediaPagerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPageArgs()
        initToolbar()
        initPreviewView()
        initBottomView()

        mZoomableViewPager = view.findViewById(R.id.pager)
        mZoomableViewPager?.setOnPageChangeListener(MSimpleOnPageChangeListener())
        mZoomableViewPager?.setOnZoomListener(this)
        mMediaPagerAdapter = MediaPreviewAdapter(view.context)
        mMediaPagerAdapter?.apply {
            setOnPageInstantiatedListener(this@MediaPreviewFragment)
            setOnAdapterChildClickListener(this@MediaPreviewFragment)
            setOnSwitchFullScreenListener(this@MediaPreviewFragment)
        }

        // The adapter is attached after its listeners are set, so every instantiated page reports
        // to this fragment.
        mZoomableViewPager?.apply { adapter = mMediaPagerAdapter }
        mHeightMovingAnimator = HeightMovingAnimator(AccelerateDecelerateInterpolator())

        mPlayerControlView = view.findViewById(R.id.pcv_exo_player_control)
        mPreviewLayout = view.findViewById(R.id.ll_preview_layout)

        // Runs last because it needs the adapter, the pager and mPlayerControlView to be assigned.
        swapData()
    }

    private fun initPageArgs() {
        // The cast throws if pageArgs is null or of another type.
        args = pageArgs as MediaPreviewPageArgs
    }

    private fun initToolbar() {
        binding?.toolbar?.apply {
            toolbar.setBackgroundColor(CustomManager.getColorBlack(0.5))
            ivBack.setOnClickListener { requireActivity().onBackPressed() }
            vUnreadCount.visibility = View.GONE
            llSenderProfile.visibility = View.GONE
            ivShareMedia.visibility = View.GONE
        }
    }

    private fun initPreviewView() {
        binding?.rvPreview?.visibility = View.GONE
    }

    private fun initBottomView() {
        binding?.layoutBottom?.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        // Restores any saved system UI flags so leaving while in full screen does not keep the
        // status bar hidden.
        showSystemUI()
        mZoomableViewPager!!.release()
        mMediaPagerAdapter!!.release()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    // -------------------------------------------------------------------------
    // Full Screen Mode
    // -------------------------------------------------------------------------
    private fun switchFullScreenMode(show: Boolean) {
        if (show) {
            hideSystemUI()
        } else {
            showSystemUI()
        }
        // The toolbar and the preview layout get opposite direction arguments and the same
        // duration.
        mHeightMovingAnimator!!.animateMoving(
            binding!!.toolbar.root,
            show,
            -1,
            ANIMATION_DURATION_MILLIS
        )
        mHeightMovingAnimator!!.animateMoving(
            mPreviewLayout!!,
            show,
            1,
            ANIMATION_DURATION_MILLIS
        )
        // The toolbar's enabled state doubles as the full-screen flag: disabled means full screen,
        // and onAdapterChildClick reads it to decide the next toggle.
        binding!!.toolbar.toolbar.isEnabled = !show
    }

    private fun hideSystemUI() {
        if (activity != null) {
            val decorView = requireActivity().window.decorView
            // Saves the current flags before overwriting them so showSystemUI can restore them
            // exactly.
            mSystemUiVisibility = decorView.systemUiVisibility
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    private fun showSystemUI() {
        if (mSystemUiVisibility != -1 && activity != null) {
            val decorView = requireActivity().window.decorView
            decorView.systemUiVisibility = mSystemUiVisibility
        }
    }
    // -------------------------------------------------------------------------
    // Callback Implementation
    // -------------------------------------------------------------------------
    override fun onAdapterChildClick(
        view: View,
        pageObject: MediaPreviewAdapter.ZoomableMediaObject
    ) {
        // Ignores clicks while a requested zoom is still running.
        if (mCurrentZoomDirection != mZoomTowardsDirection) {
            return
        }
        val viewId = view.id
        // (1) Zoom out if the image is clicked.
        if (viewId == R.id.iv_media && mCurrentZoomDirection) {
            zoomViewPager(false, pageObject.position)
        } else if (viewId == R.id.iv_media_control_button_play) {
            pageObject.playVideo()
        } else if (viewId == R.id.iv_media_control_button_pause) {
            pageObject.pauseVideo()
        } else {
            // Example: toolbar enabled (normal mode) passes true and enters full screen, and
            // toolbar disabled passes false and leaves it.
            val isEnabled = binding!!.toolbar.toolbar.isEnabled
            // Switch full screen for the video player
            pageObject.switchFullScreenMode(isEnabled)
            switchFullScreenMode(isEnabled)
        }
    }

    override fun onPageInstantiated(pageObject: MediaPreviewAdapter.ZoomableMediaObject) {
        // Lets an over-zoom on any page's image trigger a pager zoom.
        pageObject.mImageViewTouch.apply { setOnOverZoomListener(this@MediaPreviewFragment) }
        // Pages can be instantiated again, and this check keeps each image view in the collection
        // once.
        if (mImageViewTouchCollection.contains(pageObject.mImageViewTouch) == false) {
            mImageViewTouchCollection.add(pageObject.mImageViewTouch)
        }
        // The focused page may be instantiated after swapData ran, so the control bar is checked
        // again.
        checkCurrentItemVideoControlTimeBarDisplay()
    }

    override fun onOverZoom(direction: Boolean) {
        // Only the true direction acts, and position -1 makes zoomViewPager zoom without focusing
        // a page.
        if (direction) {
            zoomViewPager(true, -1)
        }
    }

    override fun onZoomComplete(initialZoom: Float, finalZoom: Float) {
        // Example: initial 1.0, final 0.5 gives true (zoomed out), both flags match again, and
        // image pan and zoom are disabled.
        mCurrentZoomDirection = initialZoom > finalZoom
        mZoomTowardsDirection = mCurrentZoomDirection
        mMediaPagerAdapter!!.setImageViewPanAndZoomEnabled(!mCurrentZoomDirection)
    }

    override fun onSwitchFullScreen(isFull: Boolean, position: Int) {
        // Adapter pages other than the visible one can report; only the current item changes the
        // full-screen mode.
        if (position == mZoomableViewPager!!.currentItem) {
            switchFullScreenMode(isFull)
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------
    private fun zoomViewPager(direction: Boolean, position: Int) {
        mZoomTowardsDirection = direction
        for (imageViewTouch in mImageViewTouchCollection) {
            // Image touch handling is turned off while zooming in the true direction and back on
            // for false.
            imageViewTouch.setTouchListenersEnabled(!direction)
        }
        // A negative position zooms the whole pager; otherwise the zoom also focuses that page.
        if (position < 0) {
            mZoomableViewPager!!.performZoom(direction)
        } else {
            mZoomableViewPager!!.performZoomAndFocus(direction, position)
        }
    }

    @Synchronized
    private fun swapData() {
        val mediaList = args?.mediaList
        mMediaPagerAdapter!!.swapData(mediaList)
        // Tells the adapter which page is focused before the pager is moved to it.
        mMediaPagerAdapter!!.updatePageObject(mFocusedPage)
        updateCurrentItem()
        checkCurrentItemVideoControlTimeBarDisplay()
    }

    // Index of the selected page; it starts at 0 so the first media item shows first, and
    // onPageSelected keeps it current.
    private var mFocusedPage = 0

    private fun updateCurrentItem() {
        mZoomableViewPager!!.currentItem = mFocusedPage
        mZoomableViewPager!!.requestLayout()
    }

    private fun checkCurrentItemVideoControlTimeBarDisplay() {
        // Null when that page has not been instantiated yet, in which case the control bar stays
        // hidden.
        val currentItem = mMediaPagerAdapter!!.getItemAt(mFocusedPage)
        if (currentItem != null && !currentItem.isImage) {
            mPlayerControlView!!.visibility = View.VISIBLE
            // Hands the shared control view to the focused video page.
            currentItem.setVideoControl(mPlayerControlView)
        } else {
            mPlayerControlView!!.visibility = View.GONE
        }
    }

    // -------------------------------------------------------------------------
    // Internal Class
    // -------------------------------------------------------------------------
    private inner class MSimpleOnPageChangeListener : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The index is updated before the check because the check reads mFocusedPage.
            mFocusedPage = position
            checkCurrentItemVideoControlTimeBarDisplay()
        }
    }

    companion object {

        /**
         * The returned fragment carries no arguments of its own, and onViewCreated requires
         * pageArgs to be MediaPreviewPageArgs.
         */
        fun newInstance(): Fragment {
            return MediaPreviewFragment()
        }
    }
}
