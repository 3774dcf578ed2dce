/*
 * Supplies the pages of a ViewPager that previews shared chat media, showing images in a zoomable
 * view and videos in an ExoPlayer view. instantiateItem takes a PageObject from a recycle stack or
 * inflates a new one, binds it to the list entry at the position wrapped by the list size, picks
 * image or video handling by MIME prefix, and records it in mAliveItems under that wrapped
 * position. destroyItem releases the page's player and pushes the page back for reuse. Pages read
 * the adapter's shared list, deleted-file set, image loader and pan/zoom flag, and send every
 * click through the adapter's onClick to one registered listener. With an empty list getCount is
 * zero, so pages are built only after swapData supplies items.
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
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.MediaPagerItemBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.UiUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModelKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ImageViewTouch;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ZoomableViewPager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

class ChatRoomMediaPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private static final String TAG = ChatRoomMediaPagerAdapter.class.getSimpleName();
    private Context mContext;
    private ImageLoader mImageLoader;
    /**
     * Screen width read once, at construction, and passed as the target width for every thumbnail
     * load.
     */
    private final int mTargetPreviewWidth = UiUtils.getScreenWidth();
    private List<ShareMediaData> mShareMediaList = new ArrayList<>();
    /**
     * File ids known to be deleted: rebuilt from the list by swapData, and added to when
     * loadThumbnail reports a removal; initPageObject checks it to set each page's mIsFileDeleted.
     */
    private Set<String> mDeletedFileSet = new HashSet<>();
    /**
     * Attached pages keyed by their wrapped position; getItemAt reads this, so it returns null for
     * any position not currently instantiated.
     */
    private SparseArray<PageObject> mAliveItems = new SparseArray<>();
    /**
     * Detached pages kept for reuse; instantiateItem pops the most recently pushed one and
     * inflates a new layout only when this is empty.
     */
    private Deque<PageObject> recycleViews = new ArrayDeque<>();
    private OnAdapterChildClickListener mOnAdapterChildClickListener;
    private OnPageInstantiatedListener mOnPageInstantiatedListener;
    private OnSwitchFullScreenListener mOnSwitchFullScreenListener;
    /**
     * Scratch rectangle shared by all pages' mayIIntercept so no Rect is allocated per touch
     * event.
     */
    private Rect mReusedRect = new Rect();

    /**
     * Applied to each page as it is instantiated and to all live pages by
     * setImageViewPanAndZoomEnabled, so recycled pages also pick up the current value.
     */
    private boolean mImageViewPanAndZoomMode = true;

    private PreviewGalleryViewModel mPreviewGalleryViewModel;

    ChatRoomMediaPagerAdapter(Context context) {
        this.mContext = context;
        this.mImageLoader = new ImageLoader(context);
    }

    public void setPreviewGalleryViewModel(PreviewGalleryViewModel previewGalleryViewModel) {
        this.mPreviewGalleryViewModel = previewGalleryViewModel;
    }

    interface OnAdapterChildClickListener {
        void onAdapterChildClick(View childView, PageObject pageObject);
    }

    interface OnPageInstantiatedListener {
        void onPageInstantiated(PageObject pageObject);
    }

    interface OnSwitchFullScreenListener {
        void onSwitchFullScreen(boolean isFull, int position);
    }

    void setOnAdapterChildClickListener(OnAdapterChildClickListener onAdapterChildClickListener) {
        this.mOnAdapterChildClickListener = onAdapterChildClickListener;
    }

    void setOnPageInstantiatedListener(OnPageInstantiatedListener onPageInstantiatedListener) {
        this.mOnPageInstantiatedListener = onPageInstantiatedListener;
    }

    void setOnSwitchFullScreenListener(OnSwitchFullScreenListener onSwitchFullScreenListener) {
        this.mOnSwitchFullScreenListener = onSwitchFullScreenListener;
    }

    /**
     * The PageObject constructor and createView set every clickable view's tag to its PageObject,
     * so the cast recovers the page; the click listener must be set before any click arrives,
     * since it is called without a null check.
     */
    @Override
    public void onClick(View v) {
        PageObject pageObject = (PageObject) v.getTag();
        mOnAdapterChildClickListener.onAdapterChildClick(v, pageObject);
    }

    /**
     * The loader is dropped here, and pages recreate one lazily through setImageLoader. Only pages
     * in mAliveItems are released here; pages already in recycleViews had their players released
     * by destroyItem.
     */
    public void release() {
        mImageLoader = null;
        mShareMediaList = new ArrayList<>();

        for (int i = 0; i < mAliveItems.size(); i++) {
            mAliveItems.valueAt(i).releasePlayer();
        }

        mAliveItems = new SparseArray<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageObject pageObject;
        if (recycleViews.isEmpty()) {
            pageObject = createView(container);
        } else {
            pageObject = recycleViews.pop();
        }
        // Set on every instantiation because a recycled page may still carry the flag from its
        // earlier use.
        pageObject.mImageViewTouch.setTouchListenersEnabled(mImageViewPanAndZoomMode);
        // Wraps the pager position into the list; with 5 items, position 7 becomes 2, and 2 is
        // also the key stored in mAliveItems.
        position %= mShareMediaList.size();
        pageObject.initPageObject(position, mOnSwitchFullScreenListener);
        String currentMimeType = pageObject.shareMediaData.getMimeType();

        // The MIME type prefix picks the branch; a type that starts with neither runs no media
        // handling.
        if (currentMimeType.startsWith("video/")) {
            pageObject.processVideo();
        } else if (currentMimeType.startsWith("image/")) {
            pageObject.processImage();
        }

        container.addView(pageObject.mPageView, 0);
        mAliveItems.append(position, pageObject);
        // The instantiation listener must be set before the first page is built, since it is
        // called without a null check.
        mOnPageInstantiatedListener.onPageInstantiated(pageObject);
        return pageObject;
    }

    private PageObject createView(ViewGroup container) {
        MediaPagerItemBinding binding = MediaPagerItemBinding
                .inflate(LayoutInflater.from(mContext), container, false);
        View view = binding.getRoot();
        view.setClickable(true);
        PageObject pageObject = new PageObject(view);
        pageObject.mPageView = view;
        view.setTag(pageObject);

        return pageObject;
    }

    public PageObject getItemAt(int position) {
        return mAliveItems.get(position);
    }

    /**
     * A page stays only if the list still has an entry at its position with the same path (two
     * null paths count as equal); otherwise POSITION_NONE makes the pager destroy and rebuild it.
     * For example, if entry 3's path goes from empty to a downloaded file after swapData, page 3
     * is rebuilt, and if the list shrinks to 3 items, a page at position 4 is dropped.
     */
    @Override
    public int getItemPosition(Object object) {
        PageObject pageObject = (PageObject) object;

        int pageObjectPosition = pageObject.getPosition();

        if (pageObjectPosition < mShareMediaList.size()) {

            if (TextUtils.equals(mShareMediaList.get(pageObjectPosition).getPath(), pageObject.shareMediaData.getPath())) {
                return POSITION_UNCHANGED;
            }
        }

        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (object != null) {
            PageObject pageObject = (PageObject) object;
            pageObject.releasePlayer();

            container.removeView(pageObject.mPageView);

            // Removed by the page's stored wrapped position, the same key instantiateItem used.
            mAliveItems.remove(pageObject.getPosition());
            recycleViews.push(pageObject);
        }
    }

    @Override
    public int getCount() {
        return mShareMediaList.size();
    }

    /**
     * The root view's tag is its own PageObject, and PageObject does not override equals, so this
     * is an identity match.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        Object tagObj = view.getTag();
        if (tagObj != null) {
            return tagObj.equals(object);
        }
        return false;
    }

    /**
     * Keeps the given list by reference, recomputes the deleted set from it, then
     * notifyDataSetChanged makes the pager ask getItemPosition about every live page.
     */
    void swapData(List<ShareMediaData> shareMediaList) {
        mShareMediaList = shareMediaList;
        mDeletedFileSet = PreviewGalleryViewModelKt.genDeletedFileSet(mContext, PreferenceUtils.INSTANCE, shareMediaList);
        notifyDataSetChanged();
    }

    /**
     * Rebinds a live page in place, without detaching it, so its views and player setup reflect
     * the current list entry; positions with no live page are ignored.
     */
    void updatePageObject(int position) {
        PageObject pageObject = getItemAt(position);
        if (pageObject != null) {
            pageObject.initPageObject(position, mOnSwitchFullScreenListener);
            String currentMimeType = pageObject.shareMediaData.getMimeType();
            if (currentMimeType.startsWith("video/")) {
                pageObject.processVideo();
            } else if (currentMimeType.startsWith("image/")) {
                pageObject.processImage();
            }
        }
    }

    void setImageViewPanAndZoomEnabled(boolean enabled) {
        mImageViewPanAndZoomMode = enabled;

        for (int i = mAliveItems.size() - 1; i >= 0; i--) {
            mAliveItems.valueAt(i).mImageViewTouch.setTouchListenersEnabled(enabled);
        }
    }

    /**
     * Holds one page's views, its bound list entry and its own player; as the pager's intercept
     * hook it decides which touches the pager may take, and as a player listener it follows
     * playback state.
     */
    class PageObject implements ZoomableViewPager.PoliteGentlemanListener, Player.Listener {

        int mPosition;
        ImageViewTouch mImageViewTouch;
        ShareMediaData shareMediaData;
        TextView mMessageCaption;
        ImageView mControlPlayButton;
        ImageView mControlPauseButton;
        ProgressBar mProgressbar;
        PlayerView mPlayerView;
        View mPageView;
        OnSwitchFullScreenListener mOnSwitchFullScreenListener;
        /**
         * Created lazily by processVideo and set back to null by releasePlayer, so null means this
         * page has no player.
         */
        private SimpleExoPlayer player;
        /**
         * Set by switchFullScreenMode and read by playVideo to decide whether controls are hidden.
         */
        private boolean isFullMode = false;
        private boolean mIsFileDeleted;

        PageObject(View rootView) {
            mImageViewTouch = rootView.findViewById(R.id.iv_media);
            mControlPlayButton = rootView.findViewById(R.id.iv_media_control_button_play);
            mControlPauseButton = rootView.findViewById(R.id.iv_media_control_button_pause);
            mProgressbar = rootView.findViewById(R.id.progressbar_circular_loading);
            mMessageCaption = rootView.findViewById(R.id.tv_message_caption);
            mPlayerView = rootView.findViewById(R.id.epv_media_video);
            // Tagging each clickable view with this page lets the adapter's shared onClick tell
            // which page and which child was clicked.
            mPlayerView.getOverlayFrameLayout().setTag(this);
            mImageViewTouch.setTag(this);
            mControlPlayButton.setTag(this);
            mControlPauseButton.setTag(this);
        }

        int getPosition() {
            return mPosition;
        }

        /**
         * The position must be a valid index into the current list. Click listeners and the flip
         * are set again on every bind, the caption is passed through MentionUtils and the first
         * element of its result is shown, and the player is released at the end so a rebound page
         * never keeps the previous item's video.
         */
        void initPageObject(int position, OnSwitchFullScreenListener onSwitchFullScreenListener) {
            mPosition = position;
            shareMediaData = mShareMediaList.get(position);
            mImageViewTouch.setOnClickListener(ChatRoomMediaPagerAdapter.this);
            mControlPlayButton.setOnClickListener(ChatRoomMediaPagerAdapter.this);
            mControlPauseButton.setOnClickListener(ChatRoomMediaPagerAdapter.this);
            mPageView.setRotationY(180);
            mPageView.setOnClickListener(ChatRoomMediaPagerAdapter.this);
            mPlayerView.getOverlayFrameLayout().setOnClickListener(ChatRoomMediaPagerAdapter.this);
            mOnSwitchFullScreenListener = onSwitchFullScreenListener;
            if (shareMediaData.getMessageCaption() != null) {
                MentionUtils mentionUtils = new MentionUtils(MiscUtilsKt.getCurrentServiceName(mContext));
                String previewCaption = mentionUtils.retrieveMentionDataList(mContext, shareMediaData.getMessageCaption(), null).getFirst();
                mMessageCaption.setText(previewCaption);
            } else {
                mMessageCaption.setText(shareMediaData.getMessageCaption());
            }

            if (mDeletedFileSet.contains(shareMediaData.getFileId())) {
                mIsFileDeleted = true;
            } else {
                mIsFileDeleted = false;
            }

            releasePlayer();
        }

        /**
         * Touches outside the image view's visible rectangle always let the pager intercept;
         * inside it the image view decides, so a zoomed image can take its own drags.
         */
        @Override
        public boolean mayIIntercept(MotionEvent event) {
            final float x = event.getX(), y = event.getY();
            mImageViewTouch.getGlobalVisibleRect(mReusedRect);
            if (!mReusedRect.contains((int) x, (int) y)) {
                return true;
            }

            return mImageViewTouch.mayIIntercept(event);
        }

        /**
         * Three cases: a deleted file shows the delete placeholder; an empty path shows the
         * spinner with the thumbnail if one exists, or asks the view model to fetch one; a present
         * path hides the spinner and loads the full image.
         */
        private void processImage() {
            mPlayerView.setVisibility(View.GONE);
            mControlPlayButton.setVisibility(View.GONE);
            mControlPauseButton.setVisibility(View.GONE);
            mImageViewTouch.setVisibility(View.VISIBLE);
            mImageViewTouch.setZoomMode(ImageViewTouch.ZoomMode.ALLOW);
            if (mIsFileDeleted) {
                mProgressbar.setVisibility(View.GONE);
                mImageViewTouch.setImageResource(R.drawable.media_delete);
            } else {
                if (TextUtils.isEmpty(shareMediaData.getPath())) {
                    mProgressbar.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(shareMediaData.getThumbnail())) {
                        setImageLoader();
                        if (mImageLoader != null) {
                            mImageLoader.loadImage(new File(shareMediaData.getThumbnail()),
                                    mImageViewTouch, R.drawable.lc_staff, mTargetPreviewWidth);
                        }
                    } else {
                        // Captured so the callback can tell whether this page was rebound while
                        // the load ran; e.g., if the page now shows item B when A's result
                        // arrives, only A's removal is recorded and the views are left alone.
                        final ShareMediaData requestedData = shareMediaData;
                        mPreviewGalleryViewModel.loadThumbnail(requestedData, true, fileRemoved -> {
                            if (requestedData != shareMediaData) {
                                // The page now shows another item; only record the result for
                                // the requested one.
                                if (fileRemoved) {
                                    mDeletedFileSet.add(requestedData.getFileId());
                                }
                                return Unit.INSTANCE;
                            }

                            if (fileRemoved) {
                                mDeletedFileSet.add(shareMediaData.getFileId());
                                //has been removed from storage
                                mIsFileDeleted = true;
                                mProgressbar.setVisibility(View.GONE);
                                mImageViewTouch.setImageResource(R.drawable.media_delete);
                            } else {
                                // The thumbnail may still be empty after the load; then nothing is
                                // drawn and the spinner stays visible.
                                if (!TextUtils.isEmpty(shareMediaData.getThumbnail())) {
                                    setImageLoader();
                                    if (mImageLoader != null) {
                                        mImageLoader.loadImage(new File(shareMediaData.getThumbnail()),
                                                mImageViewTouch, R.drawable.lc_staff, mTargetPreviewWidth);
                                    }
                                }
                            }
                            return Unit.INSTANCE;
                        });
                    }
                } else {
                    mProgressbar.setVisibility(View.GONE);
                    setImageLoader();
                    if (mImageLoader != null) {
                        mImageLoader.loadFullImage(new File(shareMediaData.getPath()),
                                mImageViewTouch, true, shareMediaData.getMimeType());
                    }
                }
            }
        }

        /**
         * Recreates the loader after release has set it to null.
         */
        private void setImageLoader() {
            if (mImageLoader == null) {
                mImageLoader = new ImageLoader(mContext);
            }
        }


        /**
         * A deleted file shows the placeholder image; an empty path shows only the spinner and
         * builds no player; a present path shows the play button, builds the player once per page
         * and prepares the source. Any exception is logged and swallowed, leaving the views as set
         * up to that point.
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
                    mControlPauseButton.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(shareMediaData.getPath())) {
                        mControlPlayButton.setVisibility(View.GONE);
                        mProgressbar.setVisibility(View.VISIBLE);
                    } else {
                        mProgressbar.setVisibility(View.GONE);
                        mControlPlayButton.setVisibility(View.VISIBLE);
                        mPlayerView.setVisibility(View.VISIBLE);
                        if (player == null) {
                            player = new SimpleExoPlayer.Builder(mContext,
                                    new DefaultRenderersFactory(mContext))
                                    .setTrackSelector(new DefaultTrackSelector(mContext))
                                    .setLoadControl(new DefaultLoadControl()).build();
                            player.addListener(this);
                            mPlayerView.setPlayer(player);
                        }
                        MediaSource mediaSource = buildMediaSource(Uri.parse(shareMediaData.getPath()));
                        // Prepares with position reset and state kept; playWhenReady is not
                        // changed here, so after a fresh build playback waits for playVideo.
                        player.prepare(mediaSource, true, false);
                    }
                }
            } catch (Exception e) {
                MiscUtilsKt.getLogger().i(TAG, "processVideo Exception e");
            }
        }

        /**
         * False for a null context or an Activity that is finishing or destroyed; any other
         * context counts as valid.
         */
        public boolean isValidContextForGlide(final Context context) {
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
         * Progressive source over a DefaultDataSourceFactory, which reads local file and content
         * URIs as well as network ones; the string is the user agent passed to that factory.
         */
        private MediaSource buildMediaSource(Uri uri) {
            return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(mContext, "Exoplayer-local")).
                    createMediaSource(new MediaItem.Builder().setUri(uri).build());
        }

        /**
         * Attaches an external control view only when a player exists; otherwise the control view
         * is left untouched.
         */
        public void setVideoControl(PlayerControlView playerControlView) {
            if (player != null) {
                playerControlView.setPlayer(player);
            }
        }

        /**
         * The listener is removed before release so no further callbacks reach this page, and
         * nulling the field makes the next processVideo build a fresh player; calling this again
         * does nothing.
         */
        public void releasePlayer() {
            if (player != null) {
                player.removeListener(this);
                player.release();
                player = null;
            }
        }

        /**
         * An ended video restarts from 0; in full mode both buttons are hidden, otherwise the
         * pause button is shown.
         */
        public void playVideo() {
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
                player.setPlayWhenReady(true);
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

        private void switchVideoControlUI(boolean isPlaying) {
            if (isPlaying) {
                mControlPlayButton.setVisibility(View.GONE);
                mControlPauseButton.setVisibility(View.VISIBLE);
            } else {
                mControlPlayButton.setVisibility(View.VISIBLE);
                mControlPauseButton.setVisibility(View.GONE);
            }
        }

        private void hideVideoControlUI() {
            mControlPlayButton.setVisibility(View.GONE);
            mControlPauseButton.setVisibility(View.GONE);
        }

        /**
         * Playing means STATE_READY with playWhenReady set, so buffering counts as not playing.
         * Full mode while playing hides both buttons, playing outside full mode shows pause, and
         * every other case shows play.
         */
        public void switchFullScreenMode(boolean isFullMode) {
            this.isFullMode = isFullMode;
            if (player != null) {
                boolean isNowPlaying = false;
                if (player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady()) {
                    isNowPlaying = true;
                }
                if (isFullMode && isNowPlaying) {
                    hideVideoControlUI();
                } else if (isNowPlaying) {
                    switchVideoControlUI(true);
                } else {
                    switchVideoControlUI(false);
                }
            }
        }

        public boolean isFileDeleted() {
            return mIsFileDeleted;
        }

        /**
         * On end, or on a pause while ready, the page leaves full screen and tells the listener;
         * e.g., a video that finishes in full mode reaches STATE_ENDED, shows the play button, and
         * reports false with this page's position.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            MiscUtilsKt.getLogger().i(TAG, "onPlayerStateChanged playWhenReady = " + playWhenReady + " playbackState = " + playbackState);
            // leave full screen when playback ends or is paused
            if (playbackState == Player.STATE_ENDED || !playWhenReady && playbackState == Player.STATE_READY) {
                switchFullScreenMode(false);
                if (mOnSwitchFullScreenListener != null) {
                    mOnSwitchFullScreenListener.onSwitchFullScreen(false, getPosition());
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Errors are only logged; the page's controls and visibility stay as they were.
            MiscUtilsKt.getLogger().errorException(TAG, "onPlayerError", error);
        }

        /**
         * These player events need no UI change, so the overrides are empty.
         */
        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }
    }
}
