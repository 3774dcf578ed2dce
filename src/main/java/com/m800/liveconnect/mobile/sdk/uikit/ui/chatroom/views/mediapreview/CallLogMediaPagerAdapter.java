/*
 * Pages through a list of shared media in a ViewPager, showing each item either as a zoomable
 * image or as a video played with ExoPlayer. instantiateItem takes a page from the recycle deque
 * or inflates one, binds it to an index through PageObject.initPageObject, then hands it to
 * processImage or processVideo by MIME type. destroyItem releases that page's player, drops it
 * from mAliveItems and pushes it back onto the deque. Every clickable child carries its PageObject
 * as a tag, so the single onClick can route play and pause to the right page. swapData replaces
 * the list and the deleted file ids, and getItemPosition decides which live pages survive the
 * refresh.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.MediaPagerItemBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.UiUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ImageViewTouch;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ZoomableViewPager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

class CallLogMediaPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private static final String TAG = CallLogMediaPagerAdapter.class.getSimpleName();
    /**
     * Computed once at class load; passed as the target width when thumbnails are loaded.
     */
    private static final int TARGET_PREVIEW_WIDTH = UiUtils.getScreenWidth();
    private Context mContext;
    private ImageLoader mImageLoader;
    private List<ShareMediaData> mShareMediaList = new ArrayList<>();
    /**
     * File ids whose media is gone; pages for these show a deleted placeholder instead of content.
     */
    private List<String> mDeletedFileSet = new ArrayList<>();
    /**
     * Pages currently attached, keyed by list index; getItemAt and release read from it.
     */
    private SparseArray<PageObject> mAliveItems = new SparseArray<>();
    /**
     * Detached pages kept for reuse; push and pop make it last-in, first-out.
     */
    private Deque<PageObject> recycleViews = new ArrayDeque<>();
    /**
     * Scratch rectangle that mayIIntercept refills on every touch event, so no rectangle is
     * allocated per event.
     */
    private Rect mReusedRect = new Rect();
    /**
     * Copied into each page's ImageViewTouch when the page is instantiated; nothing in this class
     * changes it.
     */
    private boolean mImageViewPanAndZoomMode = true;
    private LiveConnectCallController mCallController;
    private OnPageInstantiatedListener mOnPageInstantiatedListener;

    CallLogMediaPagerAdapter(Context context, LiveConnectCallController callController) {
        mContext = context;
        mImageLoader = new ImageLoader(mContext);
        mCallController = callController;
    }

    /**
     * Inflates a page without attaching it, since instantiateItem adds it itself, and tags the
     * root with its PageObject so isViewFromObject can match it.
     */
    private PageObject createView(ViewGroup container) {
        //container is the pageAdapter view.
        final View view = MediaPagerItemBinding
                .inflate(LayoutInflater.from(mContext), container, false)
                .getRoot();
        view.setClickable(true);
        PageObject pageObject = new PageObject(view);
        pageObject.mPageView = view;
        view.setTag(pageObject);
        return pageObject;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object pageObject) {
        // The page's position is its list index, so removing by it frees that slot in mAliveItems.
        // Releasing the player first stops playback of a page that is leaving the pager.
        if (pageObject != null) {
            PageObject item = (PageObject) pageObject;
            item.releasePlayer();
            container.removeView(item.mPageView);
            mAliveItems.remove(item.getPosition());
            recycleViews.push(item);
        }
    }

    @Override
    public int getCount() {
        return mShareMediaList.size();
    }

    public PageObject getItemAt(int position) {
        return mAliveItems.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        PageObject item = (PageObject) object;
        int position = item.getPosition();
        if (position < mShareMediaList.size() &&
            TextUtils.equals(mShareMediaList.get(position).getPath(), item.shareMediaData.getPath())) {
            return POSITION_UNCHANGED;
        }

        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageObject pageObject;
        // A recycled page's player was already released in destroyItem, and initPageObject resets
        // the rest of its state.
        if (recycleViews.isEmpty()) {
            pageObject = createView(container);
        } else {
            pageObject = recycleViews.pop();
        }

        pageObject.mImageViewTouch.setTouchListenersEnabled(mImageViewPanAndZoomMode);
        // Wraps the position into the list range: position 5 with 3 items gives index 2. The list
        // must not be empty here, since a size of 0 makes the modulo throw ArithmeticException.
        int index = position % mShareMediaList.size();
        pageObject.initPageObject(index);
        // MIME types that are neither video/ nor image/ get no handler, so the page keeps the
        // visibility left by initPageObject and by any earlier use.
        String mimeType = pageObject.shareMediaData.getMimeType();
        if (mimeType.startsWith("video/")) {
            pageObject.processVideo();
        } else if (mimeType.startsWith("image/")) {
            pageObject.processImage();
        }
        // Index 0 places the page first in the container's child order.
        container.addView(pageObject.mPageView, 0);
        mAliveItems.append(index, pageObject);
        // Called without a null check, so setOnPageInstantiatedListener must run before the first
        // page is created.
        mOnPageInstantiatedListener.onPageInstantiated(index);
        return pageObject;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // createView tags each page root with its PageObject, so equality here identifies the
        // page's own view.
        Object tag = view.getTag();
        if (tag != null) {
            return tag.equals(object);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every routed view is tagged with its PageObject. Clicks on the image, the page or the
        // player overlay match neither id and do nothing here.
        final PageObject pageObject = (PageObject) v.getTag();

        if (v.getId() == R.id.iv_media_control_button_play) {
            //If you currently has a voice call or video call in session, do not allow.
            if(!mCallController.isHandlingCall()){
                pageObject.playVideo();
            }
        } else if (v.getId() == R.id.iv_media_control_button_pause) {
            pageObject.pauseVideo();
        }
    }

    public void release() {
        // Stops every live player and empties the lists, so getCount returns 0 afterwards. Pages
        // sitting in recycleViews already had their players released in destroyItem.
        for (int i = 0; i < mAliveItems.size(); i++) {
            mAliveItems.valueAt(i).releasePlayer();
        }
        mImageLoader = null;
        mShareMediaList = new ArrayList<>();
        mAliveItems = new SparseArray<>();
    }

    void setOnPageInstantiatedListener(
        OnPageInstantiatedListener onPageInstantiatedListener) {
        mOnPageInstantiatedListener = onPageInstantiatedListener;
    }

    void swapData(List<ShareMediaData> mediaData, List<String> deletedCloudFileSet) {
        // Stores the given lists by reference, not as copies. notifyDataSetChanged then makes the
        // ViewPager ask getItemPosition about each live page.
        mShareMediaList = mediaData;
        mDeletedFileSet = deletedCloudFileSet;
        notifyDataSetChanged();
    }

    /**
     * Rebinds the live page at this index to the current list data; a page that is not alive is
     * skipped and picks up the data when it is instantiated.
     */
    void updatePageObject(int position) {
        PageObject item = getItemAt(position);
        if (item != null) {
            item.initPageObject(position);
            String mimeType = item.shareMediaData.getMimeType();
            if (mimeType.startsWith("video/")) {
                item.processVideo();
            } else if (mimeType.startsWith("image/")) {
                item.processImage();
            }
        }
    }

    /**
     * Holds one page's views, the media item bound to it and its own ExoPlayer, which is created
     * lazily for video and released whenever the page is rebound or destroyed. It listens to
     * player state to bring back the play button when playback ends or pauses, and tells the
     * zoomable pager whether it may intercept a touch.
     */
    class PageObject implements Player.Listener, ZoomableViewPager.PoliteGentlemanListener {
        private boolean isFullMode = false;
        View mPageView;
        ImageViewTouch mImageViewTouch;
        PlayerView mPlayerView;
        ImageView mControlPlayButton;
        ImageView mControlPauseButton;
        TextView mMessageCaption;
        ProgressBar mProgressbar;
        ShareMediaData shareMediaData;
        int mPosition;
        private boolean mIsFileDeleted;
        private SimpleExoPlayer player;

        /**
         * Tags each clickable child with this page so onClick can find it. mPageView is not set
         * here; createView assigns it right after construction.
         */
        PageObject(View itemView) {
            mImageViewTouch = (ImageViewTouch) itemView.findViewById(R.id.iv_media);
            mControlPlayButton = (ImageView) itemView.findViewById(R.id
                .iv_media_control_button_play);
            mControlPauseButton = (ImageView) itemView.findViewById(R.id
                .iv_media_control_button_pause);
            mProgressbar = (ProgressBar) itemView.findViewById(R.id
                .progressbar_circular_loading);
            mMessageCaption = (TextView) itemView.findViewById(R.id.tv_message_caption);
            mPlayerView = itemView.findViewById(R.id.epv_media_video);
            mPlayerView.getOverlayFrameLayout().setTag(this);

            mImageViewTouch.setTag(this);
            mControlPlayButton.setTag(this);
            mControlPauseButton.setTag(this);
        }

        int getPosition() {
            return mPosition;
        }

        /**
         * Resets the page for a new index: play shown and pause hidden, click listeners, the
         * caption, and the deleted flag taken from mDeletedFileSet. Releasing the player last
         * means a reused page never keeps playing the previous item's video; processVideo builds a
         * new player.
         */
        void initPageObject(int position) {
            mPosition = position;
            shareMediaData = mShareMediaList.get(position);

            // Set Default View
            mControlPlayButton.setVisibility(View.VISIBLE);
            mControlPauseButton.setVisibility(View.GONE);

            // Set Listener.
            mImageViewTouch.setOnClickListener(CallLogMediaPagerAdapter.this);
            mControlPlayButton.setOnClickListener(CallLogMediaPagerAdapter.this);
            mControlPauseButton.setOnClickListener(CallLogMediaPagerAdapter.this);
            mPageView.setOnClickListener(CallLogMediaPagerAdapter.this);
            mPlayerView.getOverlayFrameLayout().setOnClickListener(CallLogMediaPagerAdapter.this);

            mMessageCaption.setText(shareMediaData.getMessageCaption());

            if (mDeletedFileSet.contains(shareMediaData.getFileId())) {
                //deleted
                mIsFileDeleted = true;
            } else {
                mIsFileDeleted = false;
            }
            releasePlayer();
        }

        public boolean isFileDeleted() {
            return mIsFileDeleted;
        }

        /**
         * Returns false for a null context or for an Activity that is destroyed or finishing; any
         * other context counts as valid.
         */
        public boolean isValidContextForGlide(Context context) {
            if (context == null) {
                return false;
            }
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Three cases. A deleted file shows the deleted drawable. A missing local path shows the
         * spinner and loads the thumbnail URL, if there is one, at screen width with
         * R.drawable.lc_staff passed along. Otherwise the local file is loaded in full and the
         * spinner is hidden.
         */
        private void processImage() {
            mPlayerView.setVisibility(View.GONE);
            mControlPlayButton.setVisibility(View.GONE);
            mImageViewTouch.setVisibility(View.VISIBLE);
            mImageViewTouch.setZoomMode(ImageViewTouch.ZoomMode.ALLOW);

            if (mIsFileDeleted) {
                mProgressbar.setVisibility(View.GONE);
                mImageViewTouch.setImageResource(R.drawable.media_delete);
            } else {
                if (TextUtils.isEmpty(shareMediaData.getPath())) {
                    mProgressbar.setVisibility(View.VISIBLE);

                    final String thumbnailUrl = shareMediaData.getThumbnailUrl();
                    if (thumbnailUrl != null) {
                        mImageLoader.loadImage(thumbnailUrl, mImageViewTouch, R.drawable.lc_staff, TARGET_PREVIEW_WIDTH);
                    }
                } else {
                    mProgressbar.setVisibility(View.GONE);
                    mImageLoader.loadFullImage(new File(shareMediaData.getPath()), mImageViewTouch, true);
                }
            }
        }

        /**
         * Same three cases as processImage. With a local path, it creates a player only if this
         * page has none, then prepares the path's URI with position and state reset, so a reused
         * player starts the new source from the beginning. Any exception is caught and logged with
         * a fixed message, and the views keep whatever state they had reached.
         */
        private void processVideo() {
            try {
                if (mIsFileDeleted) {
                    mPlayerView.setVisibility(View.GONE);
                    mProgressbar.setVisibility(View.GONE);
                    mControlPlayButton.setVisibility(View.GONE);
                    mControlPauseButton.setVisibility(View.GONE);
                    mImageViewTouch.setVisibility(View.VISIBLE);
                    mImageViewTouch.setZoomMode(ImageViewTouch.ZoomMode.ALLOW);
                    mImageViewTouch.setImageResource(R.drawable.media_delete);
                } else {
                    mImageViewTouch.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(shareMediaData.getPath())) {
                        // Without a path the spinner shows, and mPlayerView keeps its previous
                        // visibility.
                        mControlPlayButton.setVisibility(View.GONE);
                        mProgressbar.setVisibility(View.VISIBLE);
                    } else {
                        mProgressbar.setVisibility(View.GONE);
                        mControlPlayButton.setVisibility(View.VISIBLE);
                        mPlayerView.setVisibility(View.VISIBLE);

                        if (player == null) {
                            // 1. Create a default LoadControl
                            LoadControl loadControl = new DefaultLoadControl();
                            // 2. Create the player
                            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(mContext),
                                new DefaultTrackSelector(mContext), loadControl);

                            player.addListener(this);
                            mPlayerView.setPlayer(player);
                        }

                        // The path is parsed as a URI; a bare file path has no scheme, which the
                        // DefaultDataSource built below treats as a local file.
                        Uri videoUri = Uri.parse(shareMediaData.getPath());
                        MediaSource source = buildMediaSource(videoUri);
                        player.prepare(source, true, true);
                    }
                }
            } catch (Exception e) {
                MiscUtilsKt.getLogger().i(TAG, "processVideo Exception e");
            }
        }

        private MediaSource buildMediaSource(Uri uri) {
            // The string is the user agent passed to the data source.
            DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(mContext, "Exoplayer-local");

            return new ExtractorMediaSource.Factory(dataSourceFactory).
                createMediaSource(uri);
        }

        @Override
        public boolean mayIIntercept(MotionEvent event) {
            // Lets the pager take the touch when it falls outside the image's visible rectangle,
            // or when the image itself agrees to give it up.
            mImageViewTouch.getGlobalVisibleRect(mReusedRect);
            return !mReusedRect.contains((int) event.getX(), (int) event.getY()) ||
                mImageViewTouch.mayIIntercept(event);
        }

        public void playVideo() {
            if (player != null) {
                // After playback has ended, seek to 0 so play starts over instead of staying at
                // the end.
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
                player.setPlayWhenReady(true);


                // In full mode both buttons are hidden; otherwise pause replaces play.
                if (isFullMode) {
                    hideVideoControlUI();
                } else {
                    switchVideoControlUI(true);
                }
            }
        }

        public void pauseVideo() {
            if (player != null) {
                player.setPlayWhenReady(false);
                switchVideoControlUI(false);
            }
        }

        /**
         * Records the mode and syncs the buttons with the player. Playing in full mode hides both
         * buttons, playing otherwise shows pause, and any other state, including buffering or
         * ended, shows play. Without a player, only the flag changes.
         */
        public void switchFullScreenMode(boolean isFullScreen) {
            isFullMode = isFullScreen;

            if (player != null) {
                boolean isPlaying = player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();
                if (isFullScreen && isPlaying) {
                    hideVideoControlUI();
                } else if(isPlaying){
                    switchVideoControlUI(true);
                }else{
                    switchVideoControlUI(false);
                }
            }
        }

        private void hideVideoControlUI() {
            mControlPlayButton.setVisibility(View.GONE);
            mControlPauseButton.setVisibility(View.GONE);
        }

        private void switchVideoControlUI(boolean isPlaying) {
            if (isPlaying) {
                mControlPlayButton.setVisibility(View.GONE);
                mControlPauseButton.setVisibility(View.VISIBLE);
            } else {
                mControlPlayButton.setVisibility(View.VISIBLE);
                mControlPauseButton.setVisibility(View.GONE);
            }
        }

        /**
         * Connects the control view only if a player exists, so it has an effect only after
         * processVideo has prepared one.
         */
        public void setVideoControl(final PlayerControlView playerControlView) {
            if (player != null) {
                playerControlView.setPlayer(player);
            }
        }

        /**
         * Removing the listener before release stops state callbacks from changing this page's
         * buttons afterwards. Clearing the field makes processVideo create a fresh player.
         */
        public void releasePlayer() {
            if (player != null) {
                player.removeListener(this);
                player.release();
                player = null;
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            MiscUtilsKt.getLogger().i(TAG, "onPlayerStateChanged playWhenReady = " + playWhenReady + " playbackState = " + playbackState);
            if(playbackState == Player.STATE_ENDED
                    || (playWhenReady == false && playbackState == Player.STATE_READY)) {
                switchFullScreenMode(false);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {
            MiscUtilsKt.getLogger().errorException(TAG, "onPlayerError", error);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }
    }

    /**
     * Called with the list index of each page as it is instantiated.
     */
    interface OnPageInstantiatedListener {
        void onPageInstantiated(int position);
    }
}
