/*
 * Fills the chat module once, when constructed. Core managers come from the default
 * LiveConnectCore instance, the call controller and ChatRoomManager come from shared instances,
 * and the message mapper and comparator are created fresh for this module. Every field is final,
 * so each getter returns whatever was captured at construction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module;

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageComparator;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageMapper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatRoomManager;
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager;
import com.m800.sdk.core.internal.contact.M800ContactManager;
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager;
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager;
import com.m800.sdk.core.internal.room.LiveConnectRoomManager;
import com.m800.sdk.core.internal.staff.LiveConnectStaffManager;
import com.m800.sdk.core.visitor.LiveConnectVisitorManager;
import com.m800.sdk.message.LiveConnectMessageManager;

public class DefaultChatModule implements ChatModule {

    private final LiveConnectMessageManager mMessageManager;
    private final LiveConnectCallController mCallController;
    private final LiveConnectRoomManager mRoomManager;
    private final LiveConnectInquiryManager mInquiryManager;
    private final LiveConnectConversationManager mConversationManager;
    private final M800ContactManager mContactManager;
    private final LiveConnectAuthenticationManager mAuthenticationManager;
    private final LiveConnectStaffManager mStaffManager;
    private final LiveConnectVisitorManager mVisitorManager;
    private final ChatRoomManager mChatRoomManager;
    private final ChatMessageMapper mChatMessageMapper;
    private final ChatMessageComparator mChatMessageComparator;

    /**
     * The module manager is used only to build the message mapper; every other collaborator is
     * looked up through a static accessor.
     */
    public DefaultChatModule(ChatModuleManager moduleManager) {
        // Each core manager is read from getDefaultInstance separately but only during
        // construction, so a default instance set up or replaced after this module exists is not
        // seen here.
        mMessageManager = LiveConnectCore.Companion.getDefaultInstance().getMessageManager();
        mCallController = LiveConnectCallController.Companion.getInstance();
        mRoomManager = LiveConnectCore.Companion.getDefaultInstance().getRoomManager();
        mInquiryManager = LiveConnectCore.Companion.getDefaultInstance().getInquiryManager();
        mConversationManager = LiveConnectCore.Companion.getDefaultInstance().getConverstationManager();
        mContactManager = LiveConnectCore.Companion.getDefaultInstance().getContactManager();
        mAuthenticationManager = LiveConnectCore.Companion.getDefaultInstance().getAuthenticationManager();
        mStaffManager = LiveConnectCore.Companion.getDefaultInstance().getStaffManager();
        mVisitorManager = LiveConnectCore.Companion.getDefaultInstance().getVisitorManager();
        // ChatRoomManager.INSTANCE is a shared static instance, so every DefaultChatModule returns
        // the same object and any state it holds is shared across them.
        mChatRoomManager = ChatRoomManager.INSTANCE;
        // The mapper gets the module manager, which at this point may still be mid-construction
        // and return null from getChatModule.
        mChatMessageMapper = new ChatMessageMapper(moduleManager);
        // A new comparator per module, unlike the shared ChatRoomManager above.
        mChatMessageComparator = new ChatMessageComparator();
    }

    @Override
    public LiveConnectMessageManager getMessageManager() {
        return mMessageManager;
    }

    @Override
    public LiveConnectCallController getCallController() {
        return mCallController;
    }

    @Override
    public LiveConnectRoomManager getRoomManager() {
        return mRoomManager;
    }

    @Override
    public LiveConnectInquiryManager getInquiryManager() {
        return mInquiryManager;
    }

    @Override
    public LiveConnectConversationManager getConversationManager() {
        return mConversationManager;
    }

    @Override
    public M800ContactManager getContactManager() {
        return mContactManager;
    }

    @Override
    public LiveConnectAuthenticationManager getAuthenticationManager() {
        return mAuthenticationManager;
    }

    @Override
    public LiveConnectStaffManager getStaffManager() {
        return mStaffManager;
    }

    @Override
    public LiveConnectVisitorManager getVisitorManager() {
        return mVisitorManager;
    }

    @Override
    public ChatRoomManager getChatRoomManager() {
        return mChatRoomManager;
    }

    @Override
    public ChatMessageComparator getChatMessageComparator() {
        return mChatMessageComparator;
    }

    @Override
    public ChatMessageMapper getChatMessageMapper() {
        return mChatMessageMapper;
    }
}
