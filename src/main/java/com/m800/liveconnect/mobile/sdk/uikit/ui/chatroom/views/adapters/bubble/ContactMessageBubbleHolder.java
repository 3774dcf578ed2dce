package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.view.View;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ContactChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;

/**
 * A bubble for a shared contact; a tap on the content passes the message to the callback.
 */
public class ContactMessageBubbleHolder extends MessageBubbleHolder<ContactChatMessage> {

    private final M800ChatRoomCallback mChatRoomCallback;
    private final View mContentView;

    public ContactMessageBubbleHolder(final View containerView,
                                      M800ChatRoomCallback chatRoomCallback) {
        super(containerView);
        mChatRoomCallback = chatRoomCallback;
        // The adapter keeps the inflated content view as the container's tag.
        mContentView = (View) containerView.getTag();
    }

    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel,
                                     ContactChatMessage message) {
        mContentView.setOnClickListener(v -> mChatRoomCallback.onContactMessageLinkClick(v, message));
    }
}
