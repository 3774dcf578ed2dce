/*
 * Binds one advanced-message carousel card inside a chat RecyclerView. bindData reads the
 * message's advancedList and fills the text views from the first TEXT entry, then calls
 * setAdvancedMedia, and calls setAdvancedButtons as well when any BUTTON entry exists. The integer
 * containerType is passed through every step: it picks which corners of the media area stay
 * rounded under outline clipping, and which background drawable the button strip gets. Video
 * entries share one ExoPlayer per holder, built on first use and kept across rebinds along with
 * the last prepared URL; release frees it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.graphics.Outline
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedButtonItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedCarouselItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.LocalCacheDataSourceFactory
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLimitLengthSubstring
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.message.M800Message

/**
 * Holder for one card, reused by the RecyclerView for different messages, so every bind must
 * overwrite any view state an earlier bind may have set.
 */
class AdvancedCarouselMessageButtonsBubbleHolder(
    private val binding: ChatBubbleAdvancedCarouselItemBinding,
    private val chatRoomCallback: M800ChatRoomCallback,
    private val imageLoader: ImageLoader,
    private val localCacheDataSourceFactory: LocalCacheDataSourceFactory,
) : RecyclerView.ViewHolder(binding.root) {

    private val TAG = "AdvancedCarouselMessageButtonsBubbleHolder"

    /**
     * Pixel radii. The big radius also serves as an offset that pushes unwanted rounded corners
     * outside the view bounds, where clipping hides them.
     */
    private val mBigRadius = itemView.resources.getDimensionPixelOffset(R.dimen.chat_message_bubble_big_radius)
    private val mSmallRadius = itemView.resources.getDimensionPixelOffset(R.dimen.chat_message_bubble_small_radius)

    /**
     * Built once per holder and reused as the image placeholder on every bind; the cast assumes
     * the resource is a layer list and throws ClassCastException otherwise.
     */
    private val mMediaPlaceHolderDrawable = itemView.resources.getDrawable(R.drawable.lc_chat_media_placeholder).apply {
        (this as LayerDrawable).setLayerList()
    }

    /**
     * Attached once, when the player is built, and maps playback state onto the play icon and
     * loading spinner overlays.
     */
    private val mPlayerEventListener = object : Player.Listener {

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        // READY with playWhenReady false leaves the play icon visible, for example right after
        // showVideoItemView prepares a source with autoplay off; READY while playing hides both
        // overlays; IDLE changes nothing.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            logger.i(TAG, "onPlayerStateChanged playWhenReady: $playWhenReady, playbackState: $playbackState")
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    binding.viewVideo.ivPlay.setVisibility(View.GONE)
                    binding.viewVideo.pbLoading.setVisibility(View.VISIBLE)
                }
                Player.STATE_READY -> {
                    binding.viewVideo.ivPlay.setVisibility(if (playWhenReady) View.GONE else View.VISIBLE)
                    binding.viewVideo.pbLoading.setVisibility(View.GONE)
                }
                Player.STATE_IDLE -> {
                }
                Player.STATE_ENDED -> {
                    binding.viewVideo.ivPlay.setVisibility(View.VISIBLE)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            logger.errorException(TAG, "onPlayerError", error)
        }
    }

    /**
     * Entry point for each bind. Every branch sets visibility on all four text views so a recycled
     * holder shows nothing left over from a previous message.
     */
    fun bindData(bubbleItem: M800Message.AdvancedInfo, containerType: Int) {
        var isAlignTop = false

        // Only the first TEXT entry is used; a null advancedList is handled the same as a list
        // with no TEXT entry.
        val textItem: M800Message.AdvancedInfo? =
            bubbleItem.advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.TEXT }
        if (textItem != null) {
            if (textItem.title.isNullOrEmpty()) {
                binding.tvContent.setVisibility(View.VISIBLE)
                binding.tvTitle.setVisibility(View.GONE)
                binding.tvBody.setVisibility(View.GONE)
                binding.tvFooter.setVisibility(View.GONE)
                binding.tvContent.setMarkdownText(textItem.text)

                // Text without a title: the media container above it uses the small corner radius.
                isAlignTop = true
            } else {
                // With a title, tvContent is hidden and isAlignTop stays false, so a titled text
                // block never asks for the small-radius media outline.
                binding.tvContent.setVisibility(View.GONE)
                binding.tvTitle.setVisibility(View.VISIBLE)
                binding.tvTitle.setText(textItem.title)

                val text = textItem.text
                if (text.isNullOrEmpty()) {
                    binding.tvBody.setVisibility(View.GONE)
                } else {
                    binding.tvBody.setVisibility(View.VISIBLE)
                    binding.tvBody.setMarkdownText(text)
                }
            }

            // Footer handling runs for both the titled and untitled layouts, but only when a TEXT
            // entry exists.
            val footer = textItem.footer
            if (footer.isNullOrEmpty()) {
                binding.tvFooter.setVisibility(View.GONE)
            } else {
                binding.tvFooter.setVisibility(View.VISIBLE)
                binding.tvFooter.setText(footer)
            }
        } else {
            binding.tvContent.setVisibility(View.GONE)
            binding.tvTitle.setVisibility(View.GONE)
            binding.tvBody.setVisibility(View.GONE)
            binding.tvFooter.setVisibility(View.GONE)
        }

        // The presence of at least one BUTTON entry decides both whether the button strip is shown
        // and which outline routine setAdvancedMedia uses for the media area.
        val buttonItem = bubbleItem.advancedList?.find { it.type == M800Message.AdvancedInfo.AdvancedType.BUTTON }
        if (buttonItem != null) {
            setAdvancedMedia(bubbleItem, containerType, true, isAlignTop)
            binding.llButtonsContainer.visibility = View.VISIBLE
            setAdvancedButtons(bubbleItem, containerType)
        } else {
            setAdvancedMedia(bubbleItem, containerType, false, isAlignTop)
            binding.llButtonsContainer.visibility = View.GONE
        }
    }

    /**
     * isContainContentItem receives bindData's isAlignTop, so it is true only for a TEXT entry
     * without a title.
     */
    private fun setAdvancedMedia(
        bubbleItem: M800Message.AdvancedInfo,
        containerType: Int,
        isContainButtonItem: Boolean,
        isContainContentItem: Boolean,
    ) {
        // Only the first IMAGE or VIDEO entry is displayed, whichever comes first in the list.
        val mediaItem = bubbleItem.advancedList?.firstOrNull {
            it.type == M800Message.AdvancedInfo.AdvancedType.IMAGE ||
                    it.type == M800Message.AdvancedInfo.AdvancedType.VIDEO
        }
        if (mediaItem != null) {
            binding.clMediaContainer.setVisibility(View.VISIBLE)
            if (isContainButtonItem) {
                setContainButtonMediaContainerViewBg(containerType, isContainContentItem)
            } else {
                setMediaContainerViewBg(bubbleItem, containerType)
            }

            if (mediaItem.type == M800Message.AdvancedInfo.AdvancedType.IMAGE) {
                binding.viewImage.root.setVisibility(View.VISIBLE)
                binding.viewVideo.root.setVisibility(View.GONE)
                showImageItemView(binding.viewImage.root, mediaItem)
            } else {
                binding.viewImage.root.setVisibility(View.GONE)
                binding.viewVideo.root.setVisibility(View.VISIBLE)
                showVideoItemView(mediaItem)
            }
        } else {
            binding.clMediaContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Outline rectangles larger than the view push corners out of sight. Example with a big radius
     * of 16 on a 200x100 view: types 1, 2, 5, 6 use (0,0,200,116), which rounds only the top
     * corners; types 3, 4 use (-16,0,200,116), which rounds only the top-right corner; types 7, 8
     * use (0,0,216,116), which rounds only the top-left corner.
     */
    private fun setContainButtonMediaContainerViewBg(containerType: Int, isContainContentItem: Boolean) {
        if (isContainContentItem) {
            binding.clMediaContainer.setOutlineProvider(object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, mSmallRadius.toFloat())
                }
            })
        } else {
            // A containerType not listed here keeps whatever outline provider the view already
            // had, which may come from an earlier bind.
            when (containerType) {
                1, 2, 5, 6 -> binding.clMediaContainer.setOutlineProvider(object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height + mBigRadius, mBigRadius.toFloat())
                    }
                })
                3, 4 -> binding.clMediaContainer.setOutlineProvider(object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(-mBigRadius, 0, view.width, view.height + mBigRadius, mBigRadius.toFloat())
                    }
                })
                7, 8 -> binding.clMediaContainer.setOutlineProvider(object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width + mBigRadius, view.height + mBigRadius, mBigRadius.toFloat())
                    }
                })
            }
        }
        binding.clMediaContainer.clipToOutline = true
    }

    /**
     * This routine is chosen when no buttons follow the media, so the bottom edge can close the
     * bubble. It decides from the text entry itself rather than from isAlignTop.
     */
    private fun setMediaContainerViewBg(bubbleItem: M800Message.AdvancedInfo, containerType: Int) {
        val textItem = bubbleItem.advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.TEXT }
        if (textItem != null) {
            if (textItem.title.isNullOrEmpty()) {
                when (containerType) {
                    1, 4 -> {
                        binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                // A negative top hides the top corners. With radius 16 on a
                                // 200x100 view, (0,-16,200,100) rounds only the two bottom
                                // corners, and 2 and 3 add a left offset that leaves only the
                                // bottom-right corner rounded.
                                outline.setRoundRect(0, -mBigRadius, view.width, view.height, mBigRadius.toFloat())
                            }
                        }
                    }
                    2, 3 -> {
                        binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                outline.setRoundRect(-mBigRadius, -mBigRadius, view.width, view.height, mBigRadius.toFloat())
                            }
                        }
                    }
                }
            } else {
                // With a titled text block below, the bottom is extended instead, so the text
                // section continues the bubble under the media.
                when (containerType) {
                    1, 2 -> {
                        binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                outline.setRoundRect(0, 0, view.width, view.height + mBigRadius, mBigRadius.toFloat())
                            }
                        }
                    }
                    3, 4 -> {
                        binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                outline.setRoundRect(-mBigRadius, 0, view.width, view.height + mBigRadius, mBigRadius.toFloat())
                            }
                        }
                    }
                }
            }
            binding.clMediaContainer.clipToOutline = true
        } else {
            // With no text at all, the media is the whole bubble body: types 1, 2 and 4 round all
            // four corners, while 3 hides the left corners.
            when (containerType) {
                1, 2 -> {
                    binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, 0, view.width, view.height, mBigRadius.toFloat())
                        }
                    }
                }
                3 -> {
                    binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(-mBigRadius, 0, view.width, view.height, mBigRadius.toFloat())
                        }
                    }
                }
                4 -> {
                    binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, 0, view.width, view.height, mBigRadius.toFloat())
                        }
                    }
                }
            }
            binding.clMediaContainer.clipToOutline = true
        }
    }

    private fun setAdvancedButtons(bubbleItem: M800Message.AdvancedInfo, containerType: Int) {
        // Clearing first keeps buttons from piling up when a recycled holder is bound again.
        binding.llButtonsContainer.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)

        for (advancedInfo in bubbleItem.advancedList.orEmpty()) {
            if (advancedInfo.type == M800Message.AdvancedInfo.AdvancedType.BUTTON) {
                val buttonItemBinding =
                    ChatBubbleAdvancedButtonItemBinding.inflate(inflater, binding.llButtonsContainer, false)
                // The label is passed through getLimitLengthSubstring with a limit of 20.
                buttonItemBinding.btnAdvanced.text = advancedInfo.text.getLimitLengthSubstring(20, true)

                val advancedAclInfo = advancedInfo.aclInfo
                // A null aclInfo counts as not blocked, so the button is enabled with the
                // secondary color.
                if (advancedAclInfo?.isBlockStaff == true) {
                    buttonItemBinding.btnAdvanced.setTextColor(CustomManager.getColorBodyBlack())
                    buttonItemBinding.btnAdvanced.setEnabled(false)
                } else {
                    buttonItemBinding.btnAdvanced.setTextColor(CustomManager.getColorSecondary())
                    buttonItemBinding.btnAdvanced.setEnabled(true)
                }

                val advancedAction = advancedInfo.action
                // A button with no action gets no click listener; each button is freshly inflated,
                // so no listener from an earlier bind remains.
                if (advancedAction != null) {
                    buttonItemBinding.btnAdvanced.setOnClickListener {
                        chatRoomCallback.onAdvancedMessageButtonClick(
                            buttonItemBinding.btnAdvanced,
                            advancedAction
                        )
                    }
                }
                binding.llButtonsContainer.addView(buttonItemBinding.root)
            }
        }
        // The background is applied after all buttons are added. A type outside 1 to 8 leaves the
        // previous background in place.
        setButtonsContainerViewBg(containerType)
    }

    /**
     * Types 1 to 4 select the incoming-named drawables and 5 to 8 the outgoing-named ones, in the
     * order integrity, first, middle, last.
     */
    private fun setButtonsContainerViewBg(containerType: Int) {
        when (containerType) {
            1 -> {
                binding.llButtonsContainer.background =
                    itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_integrity_bg)
            }
            2 -> {
                binding.llButtonsContainer.background =
                    itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_first_bg)
            }
            3 -> {
                binding.llButtonsContainer.background =
                    itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_middle_bg)
            }
            4 -> {
                binding.llButtonsContainer.background =
                    itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_last_bg)
            }
            5 -> {
                binding.llButtonsContainer.background =
                    itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_integrity_bg)
            }
            6 -> {
                binding.llButtonsContainer.background =
                    itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_first_bg)
            }
            7 -> {
                binding.llButtonsContainer.background =
                    itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_middle_bg)
            }
            8 -> {
                binding.llButtonsContainer.background =
                    itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_last_bg)
            }
        }
    }

    private fun showImageItemView(root: CardView, imageItem: M800Message.AdvancedInfo) {
        // Children are read by position, so the image card layout must keep the ImageView at index
        // 0 and the TextView at index 1, or these casts throw.
        val ivImagePic = root.getChildAt(0) as ImageView
        val tvRepliedMessageStatus = root.getChildAt(1) as TextView
        tvRepliedMessageStatus.setVisibility(View.GONE)
        imageLoader.loadProfileCover(imageItem.fileUrl, ivImagePic, mMediaPlaceHolderDrawable)
        root.setOnClickListener { chatRoomCallback.onAdvancedMessageMediaPreviewClick(imageItem) }
    }

    /**
     * Both fields live as long as the holder, so one player and the URL it last prepared carry
     * across rebinds of different messages.
     */
    private var mPlayer: ExoPlayer? = null
    private var mPreparedVideoUrl: String? = null
    /**
     * Builds the player on the first video bind only and adds the listener once at that point, so
     * rebinding never stacks extra listeners.
     */
    private fun showVideoItemView(videoItem: M800Message.AdvancedInfo) {
        if (mPlayer == null) {
            val trackSelector = DefaultTrackSelector(itemView.context)
            val extractorRenderersFactory = DefaultRenderersFactory(itemView.context)
            val loadControl = DefaultLoadControl()
            mPlayer = SimpleExoPlayer.Builder(itemView.context, extractorRenderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build()
            mPlayer?.addListener(mPlayerEventListener)
        }
        // The player view is reattached on every bind because the holder may have shown an image
        // card in between.
        binding.viewVideo.epvMediaVideo.setPlayer(mPlayer)
        val player = mPlayer
        // Example: the same URL bound again while the player is still buffering is skipped; the
        // same URL in IDLE or ENDED is prepared again; a different URL is prepared regardless of
        // loading state.
        val isNewVideo = videoItem.fileUrl != mPreparedVideoUrl
        // For the same video, skipping while the player is loading avoids replacing a source that
        // is still buffering.
        if (player != null && (isNewVideo || !player.isLoading)) {
            // A player that is already ready with the same video is not prepared again; a
            // different video is always prepared.
            if (isNewVideo || player.getPlaybackState() != Player.STATE_READY) {
                mPreparedVideoUrl = videoItem.fileUrl
                val mediaSource: MediaSource =
                    ProgressiveMediaSource.Factory(localCacheDataSourceFactory).createMediaSource(
                        MediaItem.fromUri(Uri.parse(videoItem.fileUrl))
                    )
                // Autoplay is turned off before preparing, so a newly bound video waits for a tap
                // and the listener shows the play icon once READY.
                mPlayer?.setPlayWhenReady(false)
                mPlayer?.prepare(mediaSource)
            }
        }
        // Tapping the video card opens the preview through the callback rather than controlling
        // playback directly.
        binding.viewVideo.root.setOnClickListener { chatRoomCallback.onAdvancedMessageMediaPreviewClick(videoItem) }
    }

    /**
     * Resumes playback, rewinding to the start first when the previous run has ended so that play
     * restarts the video instead of staying at the end.
     */
    private val mPlayVideoOnClickListener = View.OnClickListener {
        if (mPlayer?.playbackState == Player.STATE_ENDED) {
            mPlayer?.seekTo(0)
        }
        mPlayer?.setPlayWhenReady(true)
    }

    private val mPauseVideoOnClickListener = View.OnClickListener { mPlayer?.setPlayWhenReady(false) }

    /**
     * Detaches the state listener before releasing, so no overlay updates arrive for the released
     * player.
     */
    fun release() {
        mPlayer?.removeListener(mPlayerEventListener)
        mPlayer?.release()
    }
}
