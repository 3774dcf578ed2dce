/*
 * Shows a channel-info notice as a markdown title, but only to non-visitors. Visitors get the
 * whole item hidden instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleChannelInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChannelInfoChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel

internal class ChannelInfoMessageBubbleHolder(itemView: View) : MessageBubbleHolder<ChannelInfoChatMessage>(itemView) {

    private lateinit var mBinding: ChatBubbleChannelInfoBinding
    private lateinit var mContext: Context

    override fun onBindMessageData(chatRoomPresentationModel: ChatRoomPresentationModel, message: ChannelInfoChatMessage) {
        // Returning early skips binding entirely, and this method never sets the item back to
        // VISIBLE.
        if (chatRoomPresentationModel.chatInquiryPresentationModel.isVisitor) {
            itemView.visibility = View.GONE
            return
        }

        // itemView.tag must hold a View that data binding can bind, or the cast or the non-null
        // assertion throws.
        mBinding = DataBindingUtil.bind(itemView.tag as View)!!
        mContext = itemView.context
        mBinding.apply {
            // Null or empty text leaves the title as it was.
            if (!message.sdkMessageData.text.isNullOrEmpty()) {
                tvChannelinfoTitle.setMarkdownText(message.sdkMessageData.text)
            }
        }

    }

}
