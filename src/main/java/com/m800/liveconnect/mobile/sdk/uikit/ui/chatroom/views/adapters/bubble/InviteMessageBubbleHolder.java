package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleInviteMessageBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.InviteChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;

/**
 * A bubble that offers to invite the people mentioned in a sent message who are not in the room.
 * Invite and close both pass the id of the mentioning message to the callback.
 */
public class InviteMessageBubbleHolder extends MessageBubbleHolder<InviteChatMessage> {

    private final M800ChatRoomCallback mChatRoomCallback;
    private final ChatBubbleInviteMessageBinding mBinding;

    public InviteMessageBubbleHolder(final View containerView,
                                     M800ChatRoomCallback chatRoomCallback) {
        super(containerView);
        mChatRoomCallback = chatRoomCallback;
        // The adapter keeps the inflated content view as the container's tag.
        mBinding = DataBindingUtil.getBinding((View) containerView.getTag());
    }

    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel,
                                     InviteChatMessage message) {
        if (message.getMentionTextPair() != null) {
            mBinding.tvMessage.setMentionText(message.getMentionTextPair(), null);
        }
        mBinding.btnInvite.setOnClickListener(v ->
                mChatRoomCallback.onMessageInviteClick(message.getMentionedMessageId()));
        mBinding.ivClose.setOnClickListener(v ->
                mChatRoomCallback.onMessageInviteCancelClick(message.getMentionedMessageId()));
    }
}
