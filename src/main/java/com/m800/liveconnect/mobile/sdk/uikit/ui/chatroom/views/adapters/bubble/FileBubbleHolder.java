package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.bubble;

import android.view.View;
import android.widget.TextView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;

/**
 * A bubble for a file message: the file name with the transfer state button. A tap on the bubble
 * asks the callback to open the file.
 */
public class FileBubbleHolder extends FileTransferBubbleHolder<FileChatMessage> {

    private final M800ChatRoomCallback mChatRoomCallback;
    private final TextView mFileNameTextView;

    public FileBubbleHolder(final View containerView,
                            M800ChatRoomCallback chatRoomCallback) {
        super(containerView);
        mChatRoomCallback = chatRoomCallback;
        mFileNameTextView = containerView.findViewById(R.id.textview_chat_bubble_file_name);
        final View actionView = containerView.findViewById(R.id.btn_container_action);
        actionView.setOnClickListener(v ->
                mChatRoomCallback.onFileMessageClick(v, getRoom(), getChatMessage()));
    }

    @Override
    protected void onBindMessageData(ChatRoomPresentationModel chatRoomPresentationModel,
                                     FileChatMessage message) {
        super.onBindMessageData(chatRoomPresentationModel, message);
        mFileNameTextView.setText(message.getFileName());
    }

    /**
     * A file that is ready shows no button: the bubble itself opens it.
     */
    @Override
    protected int getFileReadyStateButtonDrawable(FileChatMessage fileChatMessage,
                                                  ChatRoomPresentationModel chatRoomPresentationModel) {
        return -1;
    }
}
