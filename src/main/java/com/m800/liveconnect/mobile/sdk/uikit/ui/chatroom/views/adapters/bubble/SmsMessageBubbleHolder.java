/*
 * Binds an SMS chat message into a bubble showing the body, the sent-SMS count, and recipient and
 * sender lines. The body width is capped once at construction by maxWidth. Each bind fills in the
 * texts and passes the body view and callback to onLinkClick from the superclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.view.View;
import android.widget.TextView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SmsChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;

public class SmsMessageBubbleHolder extends MessageBubbleHolder<SmsChatMessage>{

    private final TextView mBodyTextView;
    private final TextView mCount;
    private final TextView mRecipientTextView;
    private final TextView mSenderTextView;
    private M800ChatRoomCallback mChatRoomCallback;

    public SmsMessageBubbleHolder(final View containerView,
                                  M800ChatRoomCallback chatRoomCallback, int maxWidth) {
        super(containerView);
        mChatRoomCallback = chatRoomCallback;
        mBodyTextView = containerView.findViewById(R.id.tv_msg_body);
        mBodyTextView.setMaxWidth(maxWidth);
        mCount = containerView.findViewById(R.id.tv_sms_count);
        mRecipientTextView = containerView.findViewById(R.id.tv_sms_recipient);
        mSenderTextView = containerView.findViewById(R.id.tv_sms_sender);
    }

    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel,
                                     SmsChatMessage message) {
        mBodyTextView.setText(message.getBody());
        // The count is inserted with String.format, so the uikit_sms_sent string must hold a
        // format specifier that matches getSmsCount.
        mCount.setText(String.format(itemView.getResources().getString(R.string.uikit_sms_sent), message.getSmsCount()));
        onLinkClick(mBodyTextView, mChatRoomCallback);

        // Each line reads as a label, ": ", the info and then the raw number in parentheses.
        // String concatenation prints a null info or number as "null".
        mRecipientTextView.setText(itemView.getResources().getString(R.string.lc_common_text_to) + ": " +
                message.getSmsRecipientInfo() + " (" + message.getSmsRecipient() + ")");
        String smsSenderInfo = message.getSmsSenderInfo();
        mSenderTextView.setText(itemView.getResources().getString(R.string.lc_common_text_from) + ": " + smsSenderInfo +
                " (" + message.getSmsSender() + ")");
    }

}
