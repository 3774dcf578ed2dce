/*
 * Binds a carousel chat message by putting a horizontal, snapping RecyclerView inside the bubble.
 * Its nested adapter is built once per holder, and the layout manager, spacing, snap helper and
 * adapter are wired up in init. Each bind pulls the nested item list out of the message and pushes
 * it to the adapter. release passes down to the adapter, which releases every card holder it
 * created.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleAdvancedCarouselBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedCarouselChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.LocalCacheDataSourceFactory
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.AdvancedCarouselMessageAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.LinearHorizontalSpacingDecoration
import com.m800.sdk.core.internal.message.M800Message

internal class AdvancedCarouselMessageBubbleHolder(
    itemView: View,
    private val binding: ChatBubbleAdvancedCarouselBinding,
    private val chatRoomCallback: M800ChatRoomCallback,
    private val imageLoader: ImageLoader,
    private val localCacheDataSourceFactory: LocalCacheDataSourceFactory,
    private val containerType: Int,
    private val isRelatedInquiry: Boolean
) : MessageBubbleHolder<AdvancedCarouselChatMessage>(itemView) {

    /**
     * containerType and isRelatedInquiry are captured here once, so this holder keeps the same
     * first-card background even when it is rebound to another message.
     */
    private val mAdvancedCarouselMessageAdapter = AdvancedCarouselMessageAdapter(
        chatRoomCallback,
        imageLoader,
        localCacheDataSourceFactory,
        containerType,
        isRelatedInquiry
    )

    init {
        binding.rvCarousel.run {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            val spacing = itemView.resources.getDimensionPixelSize(R.dimen.spacing_S)
            addItemDecoration(LinearHorizontalSpacingDecoration(spacing))
            // Keeps up to 5 off-screen cards bound, so swiping back and forth does not rebind
            // them.
            setItemViewCacheSize(5)
        }

        // The snap helper settles scrolling so that one card lines up after each fling.
        PagerSnapHelper().attachToRecyclerView(binding.rvCarousel)
        binding.rvCarousel.adapter = mAdvancedCarouselMessageAdapter
    }

    fun release() {
        mAdvancedCarouselMessageAdapter.release()
    }

    override fun onBindMessageData(
        chatRoomPresentationModel: ChatRoomPresentationModel,
        message: AdvancedCarouselChatMessage
    ) {
        // Only the first AdvancedInfo is looked at. It must be CAROUSEL, and the first entry of
        // its advancedList must be BUBBLE. For example, [CAROUSEL{advancedList=[BUBBLE, BUBBLE]}]
        // shows two cards. If any check fails, setData is not called and the adapter keeps
        // whatever list it had before.
        message.advancedInfoList?.firstOrNull()?.run {
            if (type == M800Message.AdvancedInfo.AdvancedType.CAROUSEL) {
                advancedList?.let { advancedInfoList ->
                    advancedInfoList.firstOrNull()?.let { advancedFirst ->
                        if (advancedFirst.type == M800Message.AdvancedInfo.AdvancedType.BUBBLE) {
                            mAdvancedCarouselMessageAdapter.setData(advancedInfoList)
                        }
                    }
                }

            }
        }
    }
}
