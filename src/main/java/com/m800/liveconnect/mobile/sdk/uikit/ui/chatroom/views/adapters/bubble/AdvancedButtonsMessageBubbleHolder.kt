/*
 * Renders one advanced message (text, one image or video, and action buttons) inside a recycled
 * chat bubble row. onBindMessageData reads the first advanced info entry and, for BUBBLE or LIST
 * types, fills either the normal layout or, when the message carries forward info, a preview
 * layout that never shows buttons. Both paths fill the text views, show the first image or video
 * item, and clip the media container to a rounded outline. That outline is chosen by containerType
 * and whether text or buttons sit beside the media. Video plays through one ExoPlayer that is
 * created on first use, kept across rebinds and freed by release().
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
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedButtonItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedButtonsBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedButtonsChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessagePresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.genTextItemPreviewString
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.LocalCacheDataSourceFactory
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLimitLengthSubstring
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800RoomType

class AdvancedButtonsMessageBubbleHolder(
    itemView: View,
    private val binding: ChatBubbleAdvancedButtonsBinding,
    private val chatRoomCallback: M800ChatRoomCallback,
    private val imageLoader: ImageLoader,
    private val localCacheDataSourceFactory: LocalCacheDataSourceFactory,
    private val containerType: Int
) : MessageBubbleHolder<AdvancedButtonsChatMessage>(itemView) {

    /**
     * Created lazily by showVideoItemView and reused for every later video bound to this holder,
     * so each holder owns at most one player.
     */
    private var mPlayer: ExoPlayer? = null
    /**
     * URL last handed to prepare(), null until the first video bind; compared on rebind to decide
     * whether the source must be rebuilt.
     */
    private var mPreparedVideoUrl: String? = null
    private val TAG = "AdvancedButtonsMessageBubbleHolder"
    /**
     * Both radii are pixel sizes; mBigRadius is also used as the distance an outline rectangle
     * overhangs the view so that chosen corners fall outside it and are clipped square.
     */
    private val mBigRadius = itemView.resources.getDimensionPixelOffset(R.dimen.chat_message_bubble_big_radius)
    private val mSmallRadius = itemView.resources.getDimensionPixelOffset(R.dimen.chat_message_bubble_small_radius)
    /**
     * Built once per holder and passed to every image load made by showImageItemView.
     */
    private val mMediaPlaceHolderDrawable = (itemView.resources.getDrawable(R.drawable.lc_chat_media_placeholder) as LayerDrawable).apply { setLayerList() }
    /**
     * Keeps the play icon and loading spinner on the video view in step with the player; it is
     * attached once when the player is created and detached in release().
     */
    private val mPlayerEventListener = object : Player.Listener{
        override fun onLoadingChanged(isLoading: Boolean) {}

        // Buffering shows only the spinner; ready hides the spinner and shows the play icon only
        // while paused; ended shows the icon again, and any other state leaves both views as they
        // were.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            getLogger().i(TAG, "onPlayerStateChanged playWhenReady: $playWhenReady, " + "playbackState: $playbackState")
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    binding.viewVideo.ivPlay.visibility = View.GONE
                    binding.viewVideo.pbLoading.visibility = View.VISIBLE
                }
                Player.STATE_READY -> {
                    binding.viewVideo.ivPlay.visibility = if (playWhenReady) View.GONE else View.VISIBLE
                    binding.viewVideo.pbLoading.visibility = View.GONE
                }
                Player.STATE_ENDED -> binding.viewVideo.ivPlay.visibility = View.VISIBLE
                else -> {
                }
            }
        }

        // Playback errors are only logged, so the video view keeps whatever icon and spinner state
        // it had.
        override fun onPlayerError(error: PlaybackException) {
            getLogger().errorException(TAG, "onPlayerError", error)
        }
    }

    /**
     * After playback has ended the player is sent back to position 0 first, so a tap restarts the
     * video instead of leaving it at the end.
     */
    private val mPlayVideoOnClickListener = View.OnClickListener {
        if (mPlayer?.playbackState == Player.STATE_ENDED) {
            mPlayer?.seekTo(0)
        }
        mPlayer?.playWhenReady = true
    }

    private val mPauseVideoOnClickListener = View.OnClickListener {
        mPlayer?.playWhenReady = false
    }

    /**
     * Detaches the state listener before releasing so no callback reaches this holder's views
     * during or after release.
     */
    fun release() {
        mPlayer?.removeListener(mPlayerEventListener)
        mPlayer?.release()
    }

    override fun onBindMessageData(
        chatRoomPresentationModel: ChatRoomPresentationModel,
        message: AdvancedButtonsChatMessage
    ) {
        // Only the first advanced info entry is rendered; a null list leaves buttonsItem null and
        // nothing below runs.
        val buttonsItem = message.advancedInfoList?.get(0)

        // For any type other than BUBBLE or LIST this bind changes no view at all.
        if (buttonsItem?.type == M800Message.AdvancedInfo.AdvancedType.BUBBLE || buttonsItem?.type == M800Message.AdvancedInfo.AdvancedType.LIST) {
            // The let block returns Unit from showForwardAdvancedButtonsView, so the run branch is
            // taken only when forwardInfo is null.
            message.forwardInfo?.let {
                showForwardAdvancedButtonsView(buttonsItem)
            } ?: run {
                showAdvancedButtonsView(buttonsItem)
            }
        }
    }

    private fun showAdvancedButtonsView(bubbleItem: M800Message.AdvancedInfo?) {
        // Becomes true only for an untitled text item; setAdvancedMedia passes it on so media
        // beside plain content gets the small radius on all corners.
        var isContainContentItem = false

        // Only the first TEXT item is used; any later TEXT items in the list are ignored.
        bubbleItem?.advancedList?.find { it.type == M800Message.AdvancedInfo.AdvancedType.TEXT }?.let {
            if (it.title.isNullOrEmpty()) {
                //純文字敘述, 並取代tvContent
                binding.apply {
                    isContainContentItem = true
                    tvContent.visibility = View.VISIBLE
                    tvTitle.visibility = View.GONE
                    tvBody.visibility = View.GONE
                    // The footer visibility set above is overwritten by the footer check after
                    // this branch, so a footer still shows next to plain content when one is
                    // present.
                    tvFooter.visibility = View.GONE
                    tvContent.setMarkdownText(it.text)
                }
            } else {
                //標題
                binding.apply {
                    tvContent.visibility = View.GONE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = it.title
                }
                //敘述
                if (it.text.isNullOrEmpty()) {
                    binding.tvBody.visibility = View.GONE
                } else {
                    binding.tvBody.visibility = View.VISIBLE
                    binding.tvBody.setMarkdownText(it.text)
                }
            }
            //footer
            if (it.footer.isNullOrEmpty()) {
                binding.tvFooter.visibility = View.GONE
            } else {
                binding.tvFooter.visibility = View.VISIBLE
                binding.tvFooter.text = it.footer
            }
        } ?: run {
            binding.apply {
                tvContent.visibility = View.GONE
                tvTitle.visibility = View.GONE
                tvBody.visibility = View.GONE
                tvFooter.visibility = View.GONE
            }
        }

        // One BUTTON item is enough to switch the media to the button-style outline and show the
        // button row; all BUTTON items are then rendered by setAdvancedButtons.
        bubbleItem?.advancedList?.find { it.type == M800Message.AdvancedInfo.AdvancedType.BUTTON }?.let {
            setAdvancedMedia(bubbleItem, true, isContainContentItem)

            binding.llButtonsContainer.visibility = View.VISIBLE
            setAdvancedButtons(bubbleItem)
        } ?: run {
            setAdvancedMedia(bubbleItem, false, isContainContentItem)
            binding.llButtonsContainer.visibility = View.GONE
        }
    }

    private fun setAdvancedMedia(bubbleItem: M800Message.AdvancedInfo?, isContainButtonItem: Boolean, isContainContentItem: Boolean) {
        // Only the first IMAGE or VIDEO item is shown; the image and video views are toggled so
        // exactly one of them is visible.
        bubbleItem?.advancedList?.find { it.type == M800Message.AdvancedInfo.AdvancedType.IMAGE || it.type == M800Message.AdvancedInfo.AdvancedType.VIDEO }?.let {
            binding.clMediaContainer.visibility = View.VISIBLE

            if (isContainButtonItem) { // 與按鈕item一起使用時, style 依照方形畫出圓角
                setContainButtonMediaContainerViewBg(isContainContentItem)
            } else { // 純粹的媒體item 時
                setMediaContainerViewBg(bubbleItem)
            }

            if (it.type == M800Message.AdvancedInfo.AdvancedType.IMAGE) {
                binding.viewImage.root.visibility = View.VISIBLE
                binding.viewVideo.root.visibility = View.GONE
                showImageItemView(binding.viewImage.root, it)
            } else {
                binding.viewImage.root.visibility = View.GONE
                binding.viewVideo.root.visibility = View.VISIBLE
                showVideoItemView(it)
            }
        } ?: run {
            binding.clMediaContainer.visibility = View.GONE
        }
    }

    /**
     * Picks which media corners stay round when buttons follow the media. With untitled content
     * every corner gets mSmallRadius; otherwise the rectangle is stretched mBigRadius beyond the
     * view so those corners are clipped square.
     */
    private fun setContainButtonMediaContainerViewBg(isContainContentItem: Boolean) {
        if (isContainContentItem) {
            binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, mSmallRadius.toFloat())
                }
            })
        } else {
            when (containerType) {
                CONTAINER_PROFILE_INCOMING_INTEGRITY_TYPE,
                CONTAINER_PROFILE_INCOMING_CONSECUTIVE_FIRST_TYPE,
                CONTAINER_NO_PROFILE_OUTGOING_INTEGRITY_TYPE,
                CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_FIRST_TYPE -> {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            // Example: with mBigRadius 24 and a 300 by 200 view the rectangle runs
                            // down to y 224, so both bottom arcs lie below the view and only the
                            // two top corners curve.
                            outline.setRoundRect(0, 0, view.width, (view.height + mBigRadius), mBigRadius.toFloat())
                        }
                    })
                }
                CONTAINER_PROFILE_INCOMING_CONSECUTIVE_MIDDLE_TYPE,
                CONTAINER_PROFILE_INCOMING_CONSECUTIVE_LAST_TYPE -> {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            // Moving the left edge to -mBigRadius also pushes the top-left arc
                            // outside, so only the top-right corner stays round for middle and
                            // last incoming bubbles.
                            outline.setRoundRect(-mBigRadius, 0, view.width, (view.height + mBigRadius), mBigRadius.toFloat())
                        }
                    })
                }
                CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_MIDDLE_TYPE,
                CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_LAST_TYPE -> {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            // Widening by mBigRadius pushes the right arcs outside, leaving only
                            // the top-left corner round for middle and last outgoing bubbles.
                            outline.setRoundRect(0, 0, (view.width + mBigRadius), (view.height + mBigRadius), mBigRadius.toFloat())
                        }
                    })
                }
            }
        }
        // Without clipToOutline the outline would only shape the shadow and the image or video
        // would still draw square corners.
        binding.clMediaContainer.clipToOutline = true
    }

    /**
     * 純粹的媒體item 時
     */
    private fun setMediaContainerViewBg(bubbleItem: M800Message.AdvancedInfo?) {
        // Used when no buttons follow the media. Only incoming container types are matched in
        // every branch, so outgoing bubbles keep whichever outline provider the view already had.
        bubbleItem?.advancedList?.find { it.type == M800Message.AdvancedInfo.AdvancedType.TEXT }?.let {
            if (it.title.isNullOrEmpty()) {
                // 如果沒有帶title 就用tvContent 的樣式
                if (containerType == CONTAINER_PROFILE_INCOMING_CONSECUTIVE_MIDDLE_TYPE || containerType == CONTAINER_PROFILE_INCOMING_CONSECUTIVE_FIRST_TYPE) {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(-mBigRadius, -mBigRadius, view.width, view.height, mBigRadius.toFloat())
                        }
                    })
                } else if (containerType == CONTAINER_PROFILE_INCOMING_INTEGRITY_TYPE || containerType == CONTAINER_PROFILE_INCOMING_CONSECUTIVE_LAST_TYPE) {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, -mBigRadius, view.width, view.height, mBigRadius.toFloat())
                        }
                    })
                }
            } else {
                // A titled text item leads to the bottom edge being stretched, so only top corners
                // stay round, and middle and last rows also lose the top-left corner.
                if (containerType == CONTAINER_PROFILE_INCOMING_INTEGRITY_TYPE || containerType == CONTAINER_PROFILE_INCOMING_CONSECUTIVE_FIRST_TYPE) {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, 0, view.width, view.height + mBigRadius, mBigRadius.toFloat())
                        }
                    })
                } else if (containerType == CONTAINER_PROFILE_INCOMING_CONSECUTIVE_MIDDLE_TYPE || containerType == CONTAINER_PROFILE_INCOMING_CONSECUTIVE_LAST_TYPE) {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(-mBigRadius, 0, view.width, view.height + mBigRadius, mBigRadius.toFloat())
                        }
                    })
                }
            }
        } ?: run {
            // Without any text item a middle row keeps only its right corners round, while
            // integrity, first and last rows keep all four; each branch sets clipping itself
            // because it returns early.
            if (containerType == CONTAINER_PROFILE_INCOMING_CONSECUTIVE_MIDDLE_TYPE) {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(-mBigRadius, 0, view.width, view.height, mBigRadius.toFloat())
                    }
                }
                binding.clMediaContainer.clipToOutline = true
                return
            } else if (containerType == CONTAINER_PROFILE_INCOMING_INTEGRITY_TYPE || containerType == CONTAINER_PROFILE_INCOMING_CONSECUTIVE_FIRST_TYPE || containerType == CONTAINER_PROFILE_INCOMING_CONSECUTIVE_LAST_TYPE) {
                binding.clMediaContainer.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, mBigRadius.toFloat())
                    }
                }
                binding.clMediaContainer.clipToOutline = true
                return
            }
        }
        // Reached after either text branch and when no container type matched in the no-text
        // branch.
        binding.clMediaContainer.clipToOutline = true
    }

    private fun setAdvancedButtons(bubbleItem: M800Message.AdvancedInfo?) {
        // The holder is rebound to different messages, so old button views are removed first;
        // without this, buttons would pile up across binds.
        binding.llButtonsContainer.removeAllViews()

        val inflater = LayoutInflater.from(itemView.context)
        bubbleItem?.advancedList?.filter { it.type == M800Message.AdvancedInfo.AdvancedType.BUTTON }?.forEach { advancedItem ->
            val isContainBlockInfo = advancedItem.aclInfo?.isBlockStaff ?: false
            // This local binding shadows the holder's field, which is why the container is reached
            // through this.binding; attachToRoot is false because the view is added explicitly
            // below.
            val binding = ChatBubbleAdvancedButtonItemBinding.inflate(inflater, this.binding.llButtonsContainer, false)

            // The label falls back to the title when text is null and is cut by
            // getLimitLengthSubstring with a limit of 20.
            val textString = advancedItem.text ?: advancedItem.title
            binding.btnAdvanced.text = textString.getLimitLengthSubstring(20, true)

            if (isContainBlockInfo) {
                binding.btnAdvanced.setTextColor(CustomManager.getColorBodyBlack())
                binding.btnAdvanced.isEnabled = false
            } else {
                binding.btnAdvanced.setTextColor(CustomManager.getColorSecondary())
                binding.btnAdvanced.isEnabled = true
            }

            // Button views are freshly inflated on every bind, so a button without an action
            // simply has no click listener and cannot carry a stale one.
            advancedItem.action?.let { action ->
                binding.btnAdvanced.setOnClickListener { chatRoomCallback.onAdvancedMessageButtonClick(binding.btnAdvanced, action) }
            }

            this.binding.llButtonsContainer.addView(binding.root)
        }

        // The row background is chosen only after the buttons are in place and depends solely on
        // containerType.
        setButtonsContainerViewBg()
    }

    /**
     * Each of the eight container types maps to its own background drawable; any other value
     * leaves the current background untouched.
     */
    private fun setButtonsContainerViewBg() {
        when (containerType) {
            CONTAINER_PROFILE_INCOMING_INTEGRITY_TYPE -> binding.llButtonsContainer.background = itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_integrity_bg)
            CONTAINER_PROFILE_INCOMING_CONSECUTIVE_FIRST_TYPE -> binding.llButtonsContainer.background = itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_first_bg)
            CONTAINER_PROFILE_INCOMING_CONSECUTIVE_MIDDLE_TYPE -> binding.llButtonsContainer.background = itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_middle_bg)
            CONTAINER_PROFILE_INCOMING_CONSECUTIVE_LAST_TYPE -> binding.llButtonsContainer.background = itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_incoming_consecutive_last_bg)
            CONTAINER_NO_PROFILE_OUTGOING_INTEGRITY_TYPE -> binding.llButtonsContainer.background = itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_integrity_bg)
            CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_FIRST_TYPE -> binding.llButtonsContainer.background = itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_first_bg)
            CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_MIDDLE_TYPE -> binding.llButtonsContainer.background = itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_middle_bg)
            CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_LAST_TYPE -> binding.llButtonsContainer.background = itemView.resources.getDrawable(R.drawable.chat_bubble_prechat_profile_outgoing_consecutive_last_bg)
        }
    }

    /**
     * Forwarded messages show a preview: title, body and the button row are always hidden, and the
     * first TEXT item is turned into a single preview string shown in tvContent.
     */
    private fun showForwardAdvancedButtonsView(bubbleItem: M800Message.AdvancedInfo?) {
        var isContainTextItem = false
        binding.apply {
            tvTitle.visibility = View.GONE
            tvBody.visibility = View.GONE
            llButtonsContainer.visibility = View.GONE

            bubbleItem?.advancedList?.find { it.type == M800Message.AdvancedInfo.AdvancedType.TEXT }?.let { item->
                isContainTextItem = true
                tvContent.visibility = View.VISIBLE
                tvContent.setMarkdownText(genTextItemPreviewString(item))
                // The footer check is for null only, so an empty but non-null footer still makes
                // the footer view visible.
                item.footer?.let { footerString ->
                    tvFooter.text = footerString
                    tvFooter.visibility = View.VISIBLE
                } ?: run {
                    tvFooter.visibility = View.GONE
                }
            } ?: run {
                tvContent.visibility = View.GONE
                tvFooter.visibility = View.GONE
            }
        }

        // Whether a text item exists decides in setForwardMediaContainerViewBg whether the media's
        // top corners are clipped square.
        setForwardAdvancedMedia(bubbleItem, isContainTextItem)
    }

    /**
     * Same selection of the first IMAGE or VIDEO item as setAdvancedMedia, but the outline always
     * comes from the forward rules, since no buttons exist here.
     */
    private fun setForwardAdvancedMedia(bubbleItem: M800Message.AdvancedInfo?, isContainTextItem: Boolean) {
        bubbleItem?.advancedList?.find { it.type == M800Message.AdvancedInfo.AdvancedType.IMAGE || it.type == M800Message.AdvancedInfo.AdvancedType.VIDEO }?.let {
            binding.clMediaContainer.visibility = View.VISIBLE

            setForwardMediaContainerViewBg(isContainTextItem)

            if (it.type == M800Message.AdvancedInfo.AdvancedType.IMAGE) {
                binding.viewImage.root.visibility = View.VISIBLE
                binding.viewVideo.root.visibility = View.GONE
                showImageItemView(binding.viewImage.root, it)
            } else {
                binding.viewImage.root.visibility = View.GONE
                binding.viewVideo.root.visibility = View.VISIBLE
                showVideoItemView(it)
            }
        } ?: run {
            binding.clMediaContainer.visibility = View.GONE
        }
    }

    private fun setForwardMediaContainerViewBg(isContainTextItem: Boolean) {
        // Text above the media, or any room type other than the two inquiry types, makes the top
        // edge sit at -mBigRadius so only bottom corners can stay round.
        if (isContainTextItem || (room.type != M800RoomType.INQUIRY && room.type != M800RoomType.OMNI_INQUIRY)) {
            when (containerType) {
                CONTAINER_PROFILE_INCOMING_INTEGRITY_TYPE,
                CONTAINER_PROFILE_INCOMING_CONSECUTIVE_LAST_TYPE,
                CONTAINER_NO_PROFILE_OUTGOING_INTEGRITY_TYPE,
                CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_LAST_TYPE -> {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, -mBigRadius, view.width, view.height, mBigRadius.toFloat())
                        }
                    })
                }
                // First and middle incoming rows also shift the left edge out, so only the
                // bottom-right corner stays round.
                CONTAINER_PROFILE_INCOMING_CONSECUTIVE_FIRST_TYPE,
                CONTAINER_PROFILE_INCOMING_CONSECUTIVE_MIDDLE_TYPE -> {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(-mBigRadius, -mBigRadius, view.width, view.height, mBigRadius.toFloat())
                        }
                    })
                }
                // First and middle outgoing rows widen to the right instead, leaving only the
                // bottom-left corner round.
                CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_FIRST_TYPE,
                CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_MIDDLE_TYPE -> {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, -mBigRadius, (view.width + mBigRadius), view.height, mBigRadius.toFloat())
                        }
                    })
                }
            }

        } else {
            // Media alone in an inquiry room keeps all four corners round, except that middle rows
            // lose the side that joins the bubble next to them.
            when (containerType) {
                CONTAINER_PROFILE_INCOMING_INTEGRITY_TYPE,
                CONTAINER_PROFILE_INCOMING_CONSECUTIVE_FIRST_TYPE,
                CONTAINER_PROFILE_INCOMING_CONSECUTIVE_LAST_TYPE,
                CONTAINER_NO_PROFILE_OUTGOING_INTEGRITY_TYPE,
                CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_FIRST_TYPE,
                CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_LAST_TYPE -> {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, 0, view.width, view.height, mBigRadius.toFloat())
                        }
                    })
                }
                CONTAINER_PROFILE_INCOMING_CONSECUTIVE_MIDDLE_TYPE -> {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(-mBigRadius, 0, view.width, view.height, mBigRadius.toFloat())
                        }
                    })
                }
                CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_MIDDLE_TYPE -> {
                    binding.clMediaContainer.outlineProvider = (object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, 0, (view.width + mBigRadius), view.height, mBigRadius.toFloat())
                        }
                    })
                }
            }

        }

        binding.clMediaContainer.clipToOutline = true
    }

    /**
     * Assumes the card's first child is the ImageView and its second the preview TextView; any
     * other child order fails at these casts.
     */
    private fun showImageItemView(cardView: CardView, imageItem: M800Message.AdvancedInfo) {
        val ivImage = cardView.getChildAt(0) as ImageView
        val tvPreview = cardView.getChildAt(1) as TextView
        tvPreview.visibility = View.GONE
        imageLoader.loadProfileCover(imageItem.fileUrl, ivImage, mMediaPlaceHolderDrawable)
        // Tapping the image hands the whole item to the callback rather than only its URL.
        cardView.setOnClickListener {
            chatRoomCallback.onAdvancedMessageMediaPreviewClick(imageItem)
        }
    }

    private fun showVideoItemView(videoItem: M800Message.AdvancedInfo) {
        // The player and its listener are created only once, so rebinding this holder never stacks
        // extra listeners.
        if (mPlayer == null) {
            mPlayer = SimpleExoPlayer.Builder(itemView.context, DefaultRenderersFactory(itemView.context))
                .setTrackSelector(DefaultTrackSelector(itemView.context))
                .setLoadControl(DefaultLoadControl())
                .build()
            mPlayer?.addListener(mPlayerEventListener)
        }

        // The player view is pointed at the shared player on every bind because the holder may
        // have shown an image before.
        binding.viewVideo.epvMediaVideo.player = mPlayer

        mPlayer?.let {
            // The source is prepared when the player is idle and not already ready, or when the
            // video URL differs from the one last prepared, so a rebind to the same video while
            // loading or ready keeps the current media instead of restarting it.
            if ((!it.isLoading && it.playbackState != Player.STATE_READY) || mPreparedVideoUrl != videoItem.fileUrl) {
                // The media source reads through localCacheDataSourceFactory, so progressive
                // downloads go through that factory's data sources.
                val source = ProgressiveMediaSource.Factory(localCacheDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(videoItem.fileUrl)))
                // Play-when-ready is cleared before preparing, so a newly bound video waits for a
                // tap instead of starting on its own.
                mPlayer?.playWhenReady = false
                mPlayer?.prepare(source)
                // Example: rebinding the same URL while the player is READY makes the check above
                // false and the video continues; a different URL makes it true and the new source
                // is prepared.
                mPreparedVideoUrl = videoItem.fileUrl
            }
        }

        // A tap on the video card opens the preview through the callback with the same item.
        binding.viewVideo.root.setOnClickListener {
            chatRoomCallback.onAdvancedMessageMediaPreviewClick(videoItem)
        }
    }
}

// Container types as ChatMessagePresentationModel numbers them: incoming bubbles show the
// sender's profile, outgoing ones do not.
private const val CONTAINER_PROFILE_INCOMING_INTEGRITY_TYPE = ChatMessagePresentationModel.BUBBLE_INCOMING_INTEGRITY
private const val CONTAINER_PROFILE_INCOMING_CONSECUTIVE_FIRST_TYPE = ChatMessagePresentationModel.BUBBLE_INCOMING_CONSECUTIVE_FIRST
private const val CONTAINER_PROFILE_INCOMING_CONSECUTIVE_MIDDLE_TYPE = ChatMessagePresentationModel.BUBBLE_INCOMING_CONSECUTIVE_MIDDLE
private const val CONTAINER_PROFILE_INCOMING_CONSECUTIVE_LAST_TYPE = ChatMessagePresentationModel.BUBBLE_INCOMING_CONSECUTIVE_LAST
/**
 * Outgoing types get their own outline branches only in setContainButtonMediaContainerViewBg,
 * setForwardMediaContainerViewBg and the button background; setMediaContainerViewBg matches none
 * of them.
 */
private const val CONTAINER_NO_PROFILE_OUTGOING_INTEGRITY_TYPE = ChatMessagePresentationModel.BUBBLE_OUTGOING_INTEGRITY
private const val CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_FIRST_TYPE = ChatMessagePresentationModel.BUBBLE_OUTGOING_CONSECUTIVE_FIRST
private const val CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_MIDDLE_TYPE = ChatMessagePresentationModel.BUBBLE_OUTGOING_CONSECUTIVE_MIDDLE
private const val CONTAINER_NO_PROFILE_OUTGOING_CONSECUTIVE_LAST_TYPE = ChatMessagePresentationModel.BUBBLE_OUTGOING_CONSECUTIVE_LAST
