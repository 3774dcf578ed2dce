/*
 * Turns the chat message adapter into a list for one earlier enquiry by overriding the three row
 * lookups (type, count and message) to read from the inquiry presentation model with the stored
 * inquiry id. Everything else comes from ChatMessageAdapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.M800ChatRoomCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;

/**
 * Message list of one earlier enquiry conversation, shown on a history page of the chat room.
 * Rows are read from the enquiry's related messages instead of the current room's.
 */
public class RelatedChatMessageAdapter extends ChatMessageAdapter {

    private final ChatInquiryPresentationModel mChatInquiryPresentationModel;
    private final String mInquiryId;

    public RelatedChatMessageAdapter(final ChatRoomPresentationModel chatRoomPresentationModel,
                                     final Listener listener,
                                     final M800ChatRoomCallback chatRoomCallback,
                                     final ChatModuleManager moduleManager,
                                     final String inquiryId) {
        super(chatRoomPresentationModel, listener, chatRoomCallback, moduleManager, true);
        // The inquiry model is taken once from the room model, so every later lookup goes to that
        // same instance.
        mChatInquiryPresentationModel = chatRoomPresentationModel.getChatInquiryPresentationModel();
        mInquiryId = inquiryId;
    }

    @Override
    public int getItemViewType(int position) {
        return mChatInquiryPresentationModel.getRelatedItemViewType(mInquiryId, position);
    }

    @Override
    public int getItemCount() {
        // The count, the types and the messages all read the same inquiry id, so the three lookups
        // agree on one list.
        return mChatInquiryPresentationModel.getRelatedItemCount(mInquiryId);
    }

    @Override
    public ChatMessage getItem(final int position) {
        return mChatInquiryPresentationModel.getRelatedChatMessage(mInquiryId, position);
    }
}
