/*
 * Binds a prompt bubble that offers to save a phone number as a native contact. Each bind sets the
 * description from the message's phone number through CustomManager and replaces both click
 * listeners. Save passes the bound message's master and native contacts to the chat room callback,
 * and the close icon calls the cancel callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SaveNativeContactChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class SaveNativeContactMessageBubbleHolder extends MessageBubbleHolder<SaveNativeContactChatMessage> {

    private final M800ChatRoomCallback mChatRoomCallback;
    private final TextView mTextView;
    private final Button mSaveButton;
    private final ImageView mCancelButton;

    public SaveNativeContactMessageBubbleHolder(final View containerView,
                                                M800ChatRoomCallback chatRoomCallback) {
        super(containerView);
        mChatRoomCallback = chatRoomCallback;
        mTextView = containerView.findViewById(R.id.tv_desc);
        mSaveButton = containerView.findViewById(R.id.btn_save);
        mCancelButton = containerView.findViewById(R.id.iv_close);
    }

    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel,
                                     SaveNativeContactChatMessage message) {
        mTextView.setText(CustomManager.getNativeContactChatroomSaveContactAppName(message.getPhoneNumber()));
        // The listeners are reassigned on every bind and capture that bind's message, so a
        // recycled holder reports the contacts of its latest message.
        mSaveButton.setOnClickListener(v -> mChatRoomCallback
                .onMessageSaveNativeContactClick(message.getMasterContact(), message.getNativeContact()));
        mCancelButton.setOnClickListener(v -> mChatRoomCallback.onMessageSaveNativeCancelClick());
    }
}
