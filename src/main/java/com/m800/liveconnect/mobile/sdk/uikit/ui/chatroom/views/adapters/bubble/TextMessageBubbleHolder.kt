/*
 * Shows a text message in a bubble whose content view the container carries in its tag. The
 * constructor caps the body's width and sends mention taps to the holder's own onMentionClick;
 * this happens once per holder, because a holder is reused across messages. Each bind only swaps
 * in the new body and sets up link handling again with chatRoomCallback. imageLoader is accepted
 * but never stored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble

import android.view.View
import androidx.databinding.DataBindingUtil
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleTextBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.TextChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView

/**
 * A text message: its body with links and mentions that open on a tap, no wider than maxWidth.
 */
class TextMessageBubbleHolder(
    containerView: View,
    private val chatRoomCallback: M800ChatRoomCallback,
    imageLoader: ImageLoader,
    private val maxWidth: Int
) : MessageBubbleHolder<TextChatMessage>(containerView) {

    /**
     * The tag must hold the inflated content view. A missing tag, or a view without a binding,
     * fails here when the holder is built rather than later at bind time.
     */
    private val mBinding: ChatBubbleTextBinding = DataBindingUtil.bind(containerView.tag as View)!!

    init {
        mBinding.tvMsgBody.maxWidth = maxWidth
        mBinding.tvMsgBody.setOnMentionClickListener(object : MentionTextView.OnMentionClickListener {
            override fun onMentionClick(mentionInfo: MentionInfo) {
                this@TextMessageBubbleHolder.onMentionClick(mentionInfo)
            }
        })
    }

    override fun onBindMessageData(chatRoomPresentationModel: ChatRoomPresentationModel, message: TextChatMessage) {
        mBinding.tvMsgBody.setLinkifiedText(message.body)
        // This runs on every bind, after the new linkified text is set, because the same holder is
        // rebound to other messages.
        onLinkClick(mBinding.tvMsgBody, chatRoomCallback)
    }
}
