/*
 * Binds a chat bubble built from an advanced message: a text block (plain content, or title, body
 * and footer) and an optional image or video card beneath it. onBindMessageData reads the first
 * advanced info entry and, when it is a bubble, sends it down either a forward path or a normal
 * path. Each path fills the text views, records which kind of text it showed, and passes that to a
 * media step. The media step picks an outline shape for the media container and shows either the
 * image card or the video view. The video view uses one ExoPlayer per holder, built on first use,
 * whose listener toggles the play icon and loading spinner; release frees it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.graphics.Outline
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedQuickReplyBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedQuickReplyChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.LocalCacheDataSourceFactory
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.genTextItemPreviewString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800RoomType

/**
 * containerType only selects which outline shape the media container gets; the outline methods
 * handle the values 1 to 8, and any other value leaves the previous outline provider in place
 * while still turning on clipping.
 */
class AdvancedQuickReplyMessageBubbleHolder(
    itemView: View,
    private val binding: ChatBubbleAdvancedQuickReplyBinding,
    private val chatRoomCallback: M800ChatRoomCallback,
    private val imageLoader: ImageLoader,
    private val localCacheDataSourceFactory: LocalCacheDataSourceFactory,
    private val containerType: Int
) : MessageBubbleHolder<AdvancedQuickReplyChatMessage>(itemView) {

    /**
     * Tag passed to the logger by the player listener.
     */
    private val TAG = AdvancedQuickReplyMessageBubbleHolder::class.java.simpleName
    /**
     * Corner radius in pixels; the outline methods also use it as the distance by which they push
     * an outline past an edge, so the pushed corners land outside the view.
     */
    private val mBigRadius: Int =
        itemView.resources.getDimensionPixelOffset(R.dimen.chat_message_bubble_big_radius)
    private val mSmallRadius: Int =
        itemView.resources.getDimensionPixelOffset(R.dimen.chat_message_bubble_small_radius)
    private var mPlayer: ExoPlayer? = null
    /**
     * URL of the video last handed to prepare; showVideoItemView compares against it to avoid
     * re-preparing the same video on a rebind.
     */
    private var mPreparedVideoUrl: String? = null
    /**
     * One placeholder drawable, with setLayerList applied once at construction, shared by every
     * image load this holder makes.
     */
    private val mMediaPlaceHolderDrawable: LayerDrawable =
        (itemView.resources.getDrawable(R.drawable.lc_chat_media_placeholder) as LayerDrawable)
            .apply { setLayerList() }

    override fun onBindMessageData(
        chatRoomPresentationModel: ChatRoomPresentationModel,
        message: AdvancedQuickReplyChatMessage
    ) {
        // Only the first advanced info entry is used, and only when its type is BUBBLE; for any
        // other type no view is touched.
        message.advancedInfoList?.get(0)?.let {
            if (it.type == M800Message.AdvancedInfo.AdvancedType.BUBBLE) {
                // forward
                message.forwardInfo?.let { _ ->
                    showForwardAdvancedQuickReplyView(it)
                    // Returning here makes forwarding take precedence: a message with forwardInfo
                    // never reaches the normal path below.
                    return
                }
                // normal
                showAdvancedQuickReplyView(it)
            }
        }
    }

    /**
     * The listener is removed before release so the player cannot call back into this holder's
     * views while it shuts down.
     */
    fun release() {
        mPlayer?.removeListener(mPlayerEventListener)
        mPlayer?.release()
    }

    /**
     * Only the first TEXT item is shown. The two flags record which layout was used and are passed
     * on so the media outline can match the text above it.
     */
    private fun showAdvancedQuickReplyView(bubbleItem: M800Message.AdvancedInfo) {
        var isContainTextItem = false
        var isContainTitleItem = false
        bubbleItem.advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.TEXT }
            ?.let {
                // Without a title the whole text goes to tvContent as markdown and the title, body
                // and footer views are hidden; the footer is then re-evaluated after this branch.
                if (it.title.isNullOrEmpty()) {
                    binding.tvContent.visibility = View.VISIBLE
                    binding.tvTitle.visibility = View.GONE
                    binding.tvBody.visibility = View.GONE
                    binding.tvFooter.visibility = View.GONE
                    binding.tvContent.setMarkdownText(it.text)
                    isContainTextItem = true
                } else {
                    binding.tvContent.visibility = View.GONE
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.tvTitle.text = it.title
                    val bodyText = it.text
                    // A title with no text still shows the title, with the body hidden.
                    if (bodyText.isNullOrEmpty()) {
                        binding.tvBody.visibility = View.GONE
                    } else {
                        binding.tvBody.visibility = View.VISIBLE
                        binding.tvBody.setMarkdownText(bodyText)
                    }
                    isContainTitleItem = true
                }
                val footer = it.footer
                if (footer.isNullOrEmpty()) {
                    binding.tvFooter.visibility = View.GONE
                } else {
                    binding.tvFooter.visibility = View.VISIBLE
                    binding.tvFooter.text = footer
                }
            } ?: run {
            binding.tvContent.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.tvBody.visibility = View.GONE
            binding.tvFooter.visibility = View.GONE
        }

        setAdvancedMedia(bubbleItem, isContainTextItem, isContainTitleItem)
    }

    /**
     * The first IMAGE or VIDEO item wins; any later media items are ignored. With none, the whole
     * media container is hidden.
     */
    private fun setAdvancedMedia(
        bubbleItem: M800Message.AdvancedInfo,
        isContainTextItem: Boolean,
        isContainTitleItem: Boolean
    ) {
        var container: CardView? = null
        bubbleItem.advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.IMAGE || it.type == M800Message.AdvancedInfo.AdvancedType.VIDEO }
            ?.let {
                binding.clMediaContainer.visibility = View.VISIBLE
                setMediaContainerViewBg(isContainTextItem, isContainTitleItem)
                when (it.type) {
                    // Any type other than IMAGE that passed the filter above is VIDEO, so the else
                    // branch below is the video case.
                    M800Message.AdvancedInfo.AdvancedType.IMAGE -> {
                        binding.viewImage.root.visibility = View.VISIBLE
                        binding.viewVideo.root.visibility = View.GONE
                        container = binding.viewImage.root
                        container?.let { item ->
                            showImageItemView(item, it)
                        }
                    }
                    else -> {
                        binding.viewImage.root.visibility = View.GONE
                        binding.viewVideo.root.visibility = View.VISIBLE
                        showVideoItemView(it)
                    }
                }
            } ?: run {
            binding.clMediaContainer.visibility = View.GONE
        }
    }

    /**
     * Plain content takes precedence over a title; both flags false gives the standalone outline.
     */
    private fun setMediaContainerViewBg(isContainContentItem: Boolean, isContainTitleItem: Boolean) {
        if (isContainContentItem) {
            setMediaContainerWithPreviousItemViewBg()
        } else if (isContainTitleItem) {
            setMediaContainerWithNextItemViewBg()
        } else {
            setMediaContainerPureViewBg()
        }
    }

    /**
     * A forwarded message never shows title or body: its text item is reduced to a single preview
     * string in tvContent, and the footer is handled the same way as in the normal path.
     */
    private fun showForwardAdvancedQuickReplyView(bubbleItem: M800Message.AdvancedInfo) {
        binding.tvTitle.visibility = View.GONE
        binding.tvBody.visibility = View.GONE
        var isContainTextItem = false
        bubbleItem.advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.TEXT }
            ?.let {
                binding.tvContent.visibility = View.VISIBLE
                binding.tvContent.setMarkdownText(genTextItemPreviewString(it))
                val footer = it.footer
                if (footer.isNullOrEmpty()) {
                    binding.tvFooter.visibility = View.GONE
                } else {
                    binding.tvFooter.text = footer
                    binding.tvFooter.visibility = View.VISIBLE
                }

                isContainTextItem = true
            } ?: run {
            binding.tvContent.visibility = View.GONE
            binding.tvFooter.visibility = View.GONE
        }

        setForwardAdvancedMedia(bubbleItem, isContainTextItem)
    }

    /**
     * Same media selection as setAdvancedMedia; only the outline choice differs.
     */
    private fun setForwardAdvancedMedia(bubbleItem: M800Message.AdvancedInfo, isContainTextItem: Boolean) {
        var container: CardView? = null
        bubbleItem.advancedList?.firstOrNull { it.type == M800Message.AdvancedInfo.AdvancedType.IMAGE || it.type == M800Message.AdvancedInfo.AdvancedType.VIDEO }
            ?.let {
                binding.clMediaContainer.visibility = View.VISIBLE
                setForwardMediaContainerViewBg(isContainTextItem)
                when (it.type) {
                    M800Message.AdvancedInfo.AdvancedType.IMAGE -> {
                        binding.viewImage.root.visibility = View.VISIBLE
                        binding.viewVideo.root.visibility = View.GONE
                        container = binding.viewImage.root
                        container?.let { item ->
                            showImageItemView(item, it)
                        }
                    }
                    else -> {
                        binding.viewImage.root.visibility = View.GONE
                        binding.viewVideo.root.visibility = View.VISIBLE
                        showVideoItemView(it)
                    }
                }
            } ?: run {
            binding.clMediaContainer.visibility = View.GONE
        }
    }

    /**
     * room comes from the superclass. The standalone outline is used only when no text was shown
     * and the room is INQUIRY or OMNI_INQUIRY; in every other room type the previous-item outline
     * is used, even without text.
     */
    private fun setForwardMediaContainerViewBg(isContainTextItem: Boolean) {
        if (isContainTextItem.not() && (room.type == M800RoomType.INQUIRY || room.type == M800RoomType.OMNI_INQUIRY)) {
            setMediaContainerPureViewBg()
        } else {
            setMediaContainerWithPreviousItemViewBg()
        }

    }

    // The outline is pushed past the edges that touch a neighbouring item so only the outer corners get rounded
    private fun setMediaContainerWithPreviousItemViewBg() {
        when (containerType) {
            // Rect (0, -r, w, h): with r = 24 and a 200 by 100 view, the top corners sit 24 pixels
            // above the view and are clipped away, so only the bottom two corners look rounded.
            1, 4, 5, 8 -> {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        view?.let { v ->
                            outline.setRoundRect(0, -mBigRadius, v.width, v.height, mBigRadius.toFloat())
                        }
                    }
                }
            }
            // Rect (-r, -r, w, h) pushes the left and top edges out, leaving only the bottom-right
            // corner rounded.
            2, 3 -> {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        view?.let { v ->
                            outline.setRoundRect(
                                -mBigRadius,
                                -mBigRadius,
                                v.width,
                                v.height,
                                mBigRadius.toFloat()
                            )
                        }
                    }
                }
            }
            // Rect (0, -r, w + r, h) pushes the top and right edges out, leaving only the
            // bottom-left corner rounded.
            6, 7 -> {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        view?.let { v ->
                            outline.setRoundRect(0, -mBigRadius, v.width + mBigRadius, v.height, mBigRadius.toFloat())
                        }
                    }
                }
            }
        }
        // Without clipToOutline the outline would only shape the shadow, not the content drawn
        // inside the container.
        binding.clMediaContainer.clipToOutline = true
    }

    private fun setMediaContainerWithNextItemViewBg() {
        when (containerType) {
            // Rect (0, 0, w, h + r) pushes the bottom edge out, so only the top two corners are
            // rounded.
            1, 2, 5, 6 -> {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        view?.let { v ->
                            outline.setRoundRect(0, 0, v.width, v.height + mBigRadius, mBigRadius.toFloat())
                        }
                    }
                }
            }
            // Rect (-r, 0, w, h + r) pushes the left and bottom edges out, leaving only the
            // top-right corner rounded.
            3, 4 -> {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        view?.let { v ->
                            outline.setRoundRect(-mBigRadius, 0, v.width, v.height + mBigRadius, mBigRadius.toFloat())
                        }
                    }
                }
            }
            // Rect (0, 0, w + r, h + r) pushes the right and bottom edges out, leaving only the
            // top-left corner rounded.
            7, 8 -> {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        view?.let { v ->
                            outline.setRoundRect(0, 0, v.width + mBigRadius, v.height + mBigRadius, mBigRadius.toFloat())
                        }
                    }
                }
            }
        }
        binding.clMediaContainer.clipToOutline = true
    }

    private fun setMediaContainerPureViewBg() {
        when (containerType) {
            // All four corners fall inside the view, so every corner is rounded.
            1, 2, 4, 5, 6, 8 -> {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        view?.let { v ->
                            outline.setRoundRect(0, 0, v.width, v.height, mBigRadius.toFloat())
                        }
                    }
                }
            }
            // Rect (-r, 0, w, h) pushes the left edge out, so only the right-hand corners are
            // rounded.
            3 -> {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        view?.let { v ->
                            outline.setRoundRect(-mBigRadius, 0, v.width, v.height, mBigRadius.toFloat())
                        }
                    }
                }
            }
            // Rect (0, 0, w + r, h) pushes the right edge out, so only the left-hand corners are
            // rounded.
            7 -> {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        view?.let { v ->
                            outline.setRoundRect(0, 0, v.width + mBigRadius, v.height , mBigRadius.toFloat())
                        }
                    }
                }
            }
        }
        binding.clMediaContainer.clipToOutline = true
    }


    /**
     * A single listener instance is shared, so the same object can be added when the player is
     * built and removed in release.
     */
    private val mPlayerEventListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            getLogger().i(TAG, "onPlayerStateChanged playWhenReady: $playWhenReady, playbackState: $playbackState")
            when (playbackState) {
                // When ready, the play icon shows only if playback is not requested, for example
                // right after prepare, which sets playWhenReady to false.
                ExoPlayer.STATE_READY -> {
                    binding.viewVideo.ivPlay.visibility = if (playWhenReady) View.GONE else View.VISIBLE
                    binding.viewVideo.pbLoading.visibility = View.GONE
                }
                ExoPlayer.STATE_BUFFERING -> {
                    binding.viewVideo.ivPlay.visibility = View.GONE
                    binding.viewVideo.pbLoading.visibility = View.VISIBLE
                }
                // On end only the play icon is restored; the spinner keeps whatever state it had.
                ExoPlayer.STATE_ENDED -> {
                    binding.viewVideo.ivPlay.visibility = View.VISIBLE
                }
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        // Playback errors are only logged; the video views are left as they are.
        override fun onPlayerError(error: PlaybackException) {
            getLogger().errorException(TAG, "onPlayerError", error)
        }
    }

    /**
     * The card's layout must have the ImageView as child 0 and the badge TextView as child 1, or
     * these casts throw. The badge is always hidden here, and a tap opens the media preview
     * through the chat room callback.
     */
    private fun showImageItemView(container: CardView, imageItem: M800Message.AdvancedInfo) {
        val image = container.getChildAt(0) as ImageView
        val badgeCountView = container.getChildAt(1) as TextView
        badgeCountView.visibility = View.GONE
        imageLoader.loadProfileCover(imageItem.fileUrl, image, mMediaPlaceHolderDrawable)
        container.setOnClickListener {
            chatRoomCallback.onAdvancedMessageMediaPreviewClick(imageItem)
        }
    }

    private fun showVideoItemView(videoInfo: M800Message.AdvancedInfo) {
        // The player is built only once per holder and reused on later binds, so the listener is
        // added exactly once.
        if (mPlayer == null) {
            mPlayer = SimpleExoPlayer.Builder(itemView.context, DefaultRenderersFactory(itemView.context))
                .setTrackSelector(DefaultTrackSelector(itemView.context))
                .setLoadControl(DefaultLoadControl())
                .build().also {
                    it.addListener(mPlayerEventListener)
                }
        }
        binding.viewVideo.epvMediaVideo.player = mPlayer

        // The player is prepared when the video differs from the one last prepared, or when it is
        // neither loading nor already ready, so rebinding the same video does not restart one that
        // is already buffered. If mPlayer is null, preparing is skipped.
        mPlayer?.takeIf { videoInfo.fileUrl != mPreparedVideoUrl || (!it.isLoading && it.playbackState != ExoPlayer.STATE_READY) }?.also {
            // The media is read through localCacheDataSourceFactory rather than a plain network
            // source.
            val mediaSource = ProgressiveMediaSource.Factory(localCacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(videoInfo.fileUrl)))
            // playWhenReady is cleared before prepare so a freshly bound video loads but waits for
            // the user instead of starting on its own.
            mPlayer?.playWhenReady = false
            mPlayer?.prepare(mediaSource)
            // Recorded only after prepare, so the next bind of the same URL can skip preparing
            // again.
            mPreparedVideoUrl = videoInfo.fileUrl
        }

        // A tap anywhere on the video view opens the media preview through the callback rather
        // than starting playback.
        binding.viewVideo.root.setOnClickListener {
            chatRoomCallback.onAdvancedMessageMediaPreviewClick(videoInfo)
        }
    }

    private val mPlayVideoOnClickListener = View.OnClickListener {
        // Once playback has ended, setting playWhenReady alone would not replay, so the position
        // is first reset to zero to restart from the beginning.
        if (mPlayer?.playbackState == ExoPlayer.STATE_ENDED) {
            mPlayer?.seekTo(0L)
        }
        mPlayer?.playWhenReady = true
    }

    private val mPauseVideoOnClickListener = View.OnClickListener {
        // Pausing only clears playWhenReady; the position is kept, so a later play resumes from
        // the same point.
        mPlayer?.playWhenReady = false
    }
}
