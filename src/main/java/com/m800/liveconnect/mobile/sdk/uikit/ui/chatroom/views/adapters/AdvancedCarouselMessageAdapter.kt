/*
 * Shows a list of AdvancedInfo items as cards in a horizontal carousel, using one
 * AdvancedCarouselMessageButtonsBubbleHolder per card. setData replaces the whole list and asks
 * for a full rebind. Each bind first sets the card's background from containerType,
 * isRelatedInquiry and the item position, then hands the item and a bubble position to the
 * holder's bindData. Every holder the adapter creates is kept in a set, so release can pass
 * release on to each of them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedCarouselItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.LocalCacheDataSourceFactory
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble.AdvancedCarouselMessageButtonsBubbleHolder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.message.M800Message

/**
 * containerType and isRelatedInquiry are fixed when the adapter is built and apply to every bind.
 * containerType only changes the look of the card at position 0.
 */
internal class AdvancedCarouselMessageAdapter(
    private val chatRoomCallback: M800ChatRoomCallback,
    private val imageLoader: ImageLoader,
    private val localCacheDataSourceFactory: LocalCacheDataSourceFactory,
    private val containerType: Int,
    private val isRelatedInquiry: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for getItemCount and onBindViewHolder; setData always replaces it as a whole.
     */
    private val mAdvancedInfoList = mutableListOf<M800Message.AdvancedInfo>()
    /**
     * Holders are added in onCreateViewHolder and no code here removes them, so release reaches
     * every holder this adapter has created.
     */
    private val mAdvancedCarouselMessageItemBubbleHolderSet = mutableSetOf<RecyclerView.ViewHolder>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ChatBubbleAdvancedCarouselItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AdvancedCarouselMessageButtonsBubbleHolder(
            binding,
            chatRoomCallback,
            imageLoader,
            localCacheDataSourceFactory
        ).apply {
            // Records the holder right after it is built so that release can reach it later.
            mAdvancedCarouselMessageItemBubbleHolderSet.add(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The background is set before bindData runs, so bindData sees the view with its final
        // background.
        setItemViewBg(holder.itemView, position)
        // Only the first item takes the container's position; the rest are standalone (1)
        val bubblePosition = if (position == 0) {
            containerType
        } else {
            1
        }
        (holder as AdvancedCarouselMessageButtonsBubbleHolder).bindData(mAdvancedInfoList[position], bubblePosition)
    }

    override fun getItemCount(): Int {
        return mAdvancedInfoList.size
    }

    fun setData(advancedInfoList: List<M800Message.AdvancedInfo>) {
        mAdvancedInfoList.clear()
        mAdvancedInfoList.addAll(advancedInfoList)
        // A full notify is used because the whole list is swapped; an empty list leaves the
        // carousel with zero cards.
        notifyDataSetChanged()
    }

    fun  release() {
        // The cast holds because onCreateViewHolder only creates
        // AdvancedCarouselMessageButtonsBubbleHolder instances.
        mAdvancedCarouselMessageItemBubbleHolderSet.forEach {
            (it as AdvancedCarouselMessageButtonsBubbleHolder).release()
        }
    }

    // containerType: 1 standalone, 2 first, 3 middle, 4 last of consecutive bubbles
    private fun setItemViewBg(itemView: View, position: Int) {
        // For example, with isRelatedInquiry true, position 0 and containerType 3, the card gets
        // the inquiry "consecutive middle" shape tinted with the system background colour.
        // Position 2 gets the inquiry "integrity" shape. A containerType outside 1..4 at position
        // 0 leaves the background null.
        itemView.background = if (isRelatedInquiry) {
            if (position == 0) {
                when (containerType) {
                    2 -> CustomManager.getColorShape(R.drawable.chat_bubble_inquiry_incoming_consecutive_first_bg, CustomManager.getColorSystemBackground())
                    3 -> CustomManager.getColorShape(R.drawable.chat_bubble_inquiry_incoming_consecutive_middle_bg, CustomManager.getColorSystemBackground())
                    4 -> CustomManager.getColorShape(R.drawable.chat_bubble_inquiry_incoming_consecutive_last_bg, CustomManager.getColorSystemBackground())
                    1 -> CustomManager.getColorShape(R.drawable.chat_bubble_inquiry_incoming_integrity_bg, CustomManager.getColorSystemBackground())
                    else -> null
                }
            } else {
                // Cards after the first always use the standalone inquiry shape, whatever
                // containerType is.
                CustomManager.getColorShape(R.drawable.chat_bubble_inquiry_incoming_integrity_bg, CustomManager.getColorSystemBackground())
            }
        } else {
            if (position == 0) {
                when (containerType) {
                    2 -> CustomManager.getLayerDrawable(R.drawable.chat_bubble_incoming_consecutive_first_bg)
                    3 -> CustomManager.getLayerDrawable(R.drawable.chat_bubble_incoming_consecutive_middle_bg)
                    4 -> CustomManager.getLayerDrawable(R.drawable.chat_bubble_incoming_consecutive_last_bg)
                    1 -> CustomManager.getLayerDrawable(R.drawable.chat_bubble_incoming_integrity_bg)
                    else -> null
                }
            } else {
                // The non-inquiry path mirrors the inquiry one but uses layer drawables with no
                // colour tint.
                CustomManager.getLayerDrawable(R.drawable.chat_bubble_incoming_integrity_bg)
            }
        }
    }
}
