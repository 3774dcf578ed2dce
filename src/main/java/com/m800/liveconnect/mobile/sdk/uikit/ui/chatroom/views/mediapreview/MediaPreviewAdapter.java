/*
 * Pages through a list of M800Message.AdvancedInfo entries in a ViewPager. Each page is a
 * ZoomableMediaObject that wraps one inflated view and shows either a zoomable image or an
 * ExoPlayer video. destroyItem releases the page's player and pushes the page onto a stack, and
 * instantiateItem pops from that stack before inflating a new one. Live pages are kept by data
 * index so getItemAt and updatePageObject can reach them. Clicks from every page's child views
 * come back through the adapter's onClick with the page recovered from the view tag. Video pause
 * and end events are reported through the full-screen listener. The click and page-instantiated
 * listeners must be set before pages are created, because they are called without a null check.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview;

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

import androidx.annotation.NonNull;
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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.MediaPagerItemBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ImageViewTouch;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ZoomableViewPager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.internal.message.M800Message;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class MediaPreviewAdapter extends PagerAdapter implements View.OnClickListener {
    private static final String TAG = "MediaPreviewAdapter";

    private Context mContext;
    private ImageLoader mImageLoader;

    private OnAdapterChildClickListener mOnAdapterChildClickListener;
    private OnPageInstantiatedListener mOnPageInstantiatedListener;
    private OnSwitchFullScreenListener mOnSwitchFullScreenListener;

    private List<M800Message.AdvancedInfo> mShareMediaList = new ArrayList<>();
    /**
     * Live pages keyed by data index, which is the pager index modulo the list size; destroyItem
     * removes entries by that same key.
     */
    private SparseArray<ZoomableMediaObject> mAliveItems = new SparseArray<>();
    /**
     * Detached pages waiting for reuse; destroyItem has already released their players.
     */
    private Deque<ZoomableMediaObject> recycleViews = new ArrayDeque<>();

    /**
     * Scratch rectangle filled on every intercept check instead of allocating a new one.
     */
    private Rect mReusedRect = new Rect();
    /**
     * Applied to each page's image view when the page is instantiated, and pushed to all live
     * pages when it changes.
     */
    private boolean mImageViewPanAndZoomMode = true;

    MediaPreviewAdapter(Context context) {
        mContext = context;
        mImageLoader = new ImageLoader(context);
    }

    void setOnAdapterChildClickListener(OnAdapterChildClickListener listener) {
        mOnAdapterChildClickListener = listener;
    }

    void setOnPageInstantiatedListener(OnPageInstantiatedListener listener) {
        mOnPageInstantiatedListener = listener;
    }

    void setOnSwitchFullScreenListener(OnSwitchFullScreenListener listener) {
        mOnSwitchFullScreenListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every view that has this adapter as its click listener was tagged with its page object
        // in the ZoomableMediaObject constructor or in createView.
        ZoomableMediaObject pageObject = (ZoomableMediaObject) v.getTag();
        mOnAdapterChildClickListener.onAdapterChildClick(v, pageObject);
    }

    public void release() {
        // Releases the players of live pages only; recycled pages released theirs in destroyItem.
        mImageLoader = null;
        mShareMediaList = new ArrayList<>();

        for (int i = 0; i < mAliveItems.size(); i++) {
            mAliveItems.valueAt(i).releasePlayer();
        }
        mAliveItems = new SparseArray<>();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int index) {
        // Reuses a detached page when one exists, so its layout is inflated only once.
        ZoomableMediaObject pageObject = recycleViews.isEmpty() ?
                createView(viewGroup) :
                recycleViews.pop();
        pageObject.mImageViewTouch.setTouchListenersEnabled(mImageViewPanAndZoomMode);

        // Wraps the pager index onto the data. For example, with 3 items index 4 maps to 1. With
        // an empty list the modulo throws ArithmeticException.
        int newIndex = index % mShareMediaList.size();

        // Must run before processVideo or processImage, because it sets url and isImage and
        // releases any previous player.
        pageObject.initPageObject(newIndex, mOnSwitchFullScreenListener);
        if (!pageObject.isImage) {
            pageObject.processVideo();
        } else {
            pageObject.processImage();
        }

        viewGroup.addView(pageObject.mPageView, 0);
        mAliveItems.append(newIndex, pageObject);

        mOnPageInstantiatedListener.onPageInstantiated(pageObject);

        return pageObject;
    }

    private ZoomableMediaObject createView(ViewGroup container) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        MediaPagerItemBinding binding = MediaPagerItemBinding.inflate(mInflater, container, false);
        View pageView = binding.getRoot();
        // Clickable so taps on the page root that miss every child still reach onClick.
        pageView.setClickable(true);

        ZoomableMediaObject pageObject = new ZoomableMediaObject(pageView);
        // Assigned here because the constructor only looks up child views and does not keep the
        // root.
        pageObject.mPageView = pageView;
        pageView.setTag(pageObject);

        return pageObject;
    }

    public ZoomableMediaObject getItemAt(int index) {
        return mAliveItems.get(index);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        ZoomableMediaObject pageObject = (ZoomableMediaObject) object;
        int mPosition = pageObject.getPosition();

        // A page stays in place only if its index is still in range and the URL at that index
        // still equals the page's URL. Otherwise POSITION_NONE makes the pager destroy it and
        // instantiate a fresh one.
        if (mPosition < mShareMediaList.size() && TextUtils.equals(mShareMediaList.get(mPosition).getFileUrl(), pageObject.url)) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        if (object == null) {
            return;
        }

        ZoomableMediaObject pageObject = (ZoomableMediaObject) object;

        // Releasing first keeps live players out of the recycle stack.
        pageObject.releasePlayer();
        container.removeView(pageObject.mPageView);

        // Removes by the page's stored data index rather than the pager position, matching the key
        // used when it was added.
        mAliveItems.remove(pageObject.getPosition());
        recycleViews.push(pageObject);
    }

    @Override
    public int getCount() {
        return mShareMediaList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        Object isContainObject = view.getTag();

        if (isContainObject != null) {
            // A view matches only the page object stored in its tag in createView.
            return isContainObject.equals(object);
        } else {
            return false;
        }
    }

    void swapData(List<M800Message.AdvancedInfo> shareMessageInfoList) {
        mShareMediaList = shareMessageInfoList;

        // Makes the ViewPager ask getItemPosition about every live page and rebuild the ones whose
        // URL moved.
        notifyDataSetChanged();
    }

    void updatePageObject(int index) {
        ZoomableMediaObject pageObject = getItemAt(index);

        if (pageObject != null) {
            // Re-initialising releases the player, so a video page gets a new player and is
            // prepared again from the start. Pages that are not live are left alone.
            pageObject.initPageObject(index, mOnSwitchFullScreenListener);
            if (!pageObject.isImage) {
                pageObject.processVideo();
            } else {
                pageObject.processImage();
            }
        }
    }

    void setImageViewPanAndZoomEnabled(boolean imageViewPanAndZoomMode) {
        mImageViewPanAndZoomMode = imageViewPanAndZoomMode;

        // Only live pages are updated here; recycled pages pick up the flag when they are
        // instantiated again.
        for (int i = mAliveItems.size() - 1; i >= 0; i--) {
            mAliveItems.valueAt(i).mImageViewTouch.setTouchListenersEnabled(imageViewPanAndZoomMode);
        }
    }

    public interface OnAdapterChildClickListener {
        void onAdapterChildClick(View view, ZoomableMediaObject pageObject);
    }

    public interface OnPageInstantiatedListener {
        void onPageInstantiated(ZoomableMediaObject pageObject);
    }

    public interface OnSwitchFullScreenListener {
        void onSwitchFullScreen(boolean isFull, int position);
    }

    /**
     * Holds one page's views and player. It is also the pager's intercept check and the player's
     * state listener.
     */
    public class ZoomableMediaObject implements ZoomableViewPager.PoliteGentlemanListener, Player.Listener {
        View mPageView;
        int mPosition;
        String url;
        ImageView mControlPlayButton, mControlPauseButton;
        TextView mMessageCaption;
        ProgressBar mProgressbar;
        ImageViewTouch mImageViewTouch;
        private SimpleExoPlayer player;
        private boolean isFullMode = false;
        PlayerView mPlayerView;
        boolean isImage = false;

        OnSwitchFullScreenListener mOnSwitchFullScreenListener;

        ZoomableMediaObject(View pageView) {
            mImageViewTouch = pageView.findViewById(R.id.iv_media);
            mControlPlayButton = pageView.findViewById(R.id.iv_media_control_button_play);
            mControlPauseButton = pageView.findViewById(R.id.iv_media_control_button_pause);
            mProgressbar = pageView.findViewById(R.id.progressbar_circular_loading);
            mMessageCaption = pageView.findViewById(R.id.tv_message_caption);
            mPlayerView = pageView.findViewById(R.id.epv_media_video);
            // The overlay and the controls are tagged so that onClick can map any of them back to
            // this page.
            mPlayerView.getOverlayFrameLayout().setTag(this);
            mImageViewTouch.setTag(this);
            mControlPlayButton.setTag(this);
            mControlPauseButton.setTag(this);
        }

        int getPosition() {
            return mPosition;
        }

        void initPageObject(final int position, OnSwitchFullScreenListener listener) {
            mPosition = position;

            M800Message.AdvancedInfo shareMessageInfo = mShareMediaList.get(position);
            url = shareMessageInfo.getFileUrl();

            isImage = shareMessageInfo.getType() == M800Message.AdvancedInfo.AdvancedType.IMAGE;

            mImageViewTouch.setOnClickListener(MediaPreviewAdapter.this);
            mControlPlayButton.setOnClickListener(MediaPreviewAdapter.this);
            mControlPauseButton.setOnClickListener(MediaPreviewAdapter.this);
            mPageView.setRotationY(180);
            mPageView.setOnClickListener(MediaPreviewAdapter.this);
            mPlayerView.getOverlayFrameLayout().setOnClickListener(MediaPreviewAdapter.this);

            mOnSwitchFullScreenListener = listener;

            // Drops the previous item's player, so processVideo always builds a new one for this
            // item.
            releasePlayer();
        }

        @Override
        public boolean mayIIntercept(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            mImageViewTouch.getGlobalVisibleRect(mReusedRect);

            // The pager may intercept when the touch lies outside the image's visible rectangle,
            // or inside it when the image view itself allows it.
            return !mReusedRect.contains((int) x, (int) y) || mImageViewTouch.mayIIntercept(event);
        }

        private void processImage() {
            mPlayerView.setVisibility(View.GONE);
            mControlPlayButton.setVisibility(View.GONE);
            mControlPauseButton.setVisibility(View.GONE);
            mImageViewTouch.setVisibility(View.VISIBLE);
            mImageViewTouch.setZoomMode(ImageViewTouch.ZoomMode.ALLOW);
            mProgressbar.setVisibility(View.GONE);

            mImageLoader.loadImage(url, mImageViewTouch);
        }

        private void processVideo() {
            try {
                mControlPlayButton.setVisibility(View.VISIBLE);
                mControlPauseButton.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);

                // Created lazily and attached once to the listener and the PlayerView. After
                // initPageObject this is always a fresh player.
                if (player == null) {
                    player = new SimpleExoPlayer.Builder(mContext, new DefaultRenderersFactory(mContext))
                            .setTrackSelector(new DefaultTrackSelector(mContext))
                            .setLoadControl(new DefaultLoadControl())
                            .build();
                    player.addListener(this);
                    mPlayerView.setPlayer(player);
                }

                MediaSource mediaSource = buildMediaSource(Uri.parse(url));
                // Prepares with position reset but state kept. Playback does not start here, which
                // is why the play button is shown until playVideo is called.
                player.prepare(mediaSource, true, false);

            } catch (Exception e) {
                // Any failure is only logged; the page stays visible with the play button shown.
                MiscUtilsKt.getLogger().i(TAG, "processVideo Exception e", new Object[0]);
            }
        }

        private MediaSource buildMediaSource(Uri uri) {
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mContext, "Exoplayer-local");
            return new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(new MediaItem.Builder().setUri(uri).build());
        }

        public void setVideoControl(PlayerControlView videoControlView) {
            if (player != null) {
                videoControlView.setPlayer(player);
            }
        }

        public void releasePlayer() {
            if (player != null) {
                player.removeListener(this);
                player.release();
                player = null;
            }
        }

        public void playVideo() {
            if (player != null) {
                // Once playback has ended, playing again restarts from the beginning.
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
                player.setPlayWhenReady(true);

                // In full mode both buttons are hidden while playing; otherwise the pause button
                // replaces the play button.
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

        private void switchVideoControlUI(boolean playState) {
            if (playState) {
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

        public void switchFullScreenMode(boolean isFull) {
            isFullMode = isFull;
            if (player != null) {
                // Counts as playing only when ready and set to play, so buffering or idle players
                // show the play button.
                boolean isPlaying = player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady();

                // Buttons are hidden only in full mode while playing. For example, entering full
                // mode while paused still shows the play button.
                if (isFull && isPlaying) {
                    hideVideoControlUI();
                } else {
                    switchVideoControlUI(isPlaying);
                }
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            MiscUtilsKt.getLogger().i(TAG, "onPlayerStateChanged playWhenReady = " + playWhenReady + " playbackState = " + playbackState, new Object[0]);

            boolean isEnded = playbackState == Player.STATE_ENDED;
            boolean isPause = !playWhenReady && playbackState == Player.STATE_READY;

            // Reaching the end, or being ready while paused, leaves full mode and tells the
            // listener which page it was.
            if (isEnded || isPause) {
                switchFullScreenMode(false);

                if (mOnSwitchFullScreenListener != null) {
                    mOnSwitchFullScreenListener.onSwitchFullScreen(false, getPosition());
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Playback errors are only logged; the control buttons keep their last state.
            MiscUtilsKt.getLogger().errorException(TAG, "onPlayerError", error);
        }
    }
}
