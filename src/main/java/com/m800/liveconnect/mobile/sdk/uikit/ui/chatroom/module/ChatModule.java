/*
 * Declares one access point for every collaborator the chat room needs: eight managers from the
 * core SDK, a call controller from the UI kit and three chat-room helpers. Presenters ask this
 * interface for each object and never learn how it was obtained, so another implementation can
 * hand out different instances.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module;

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

public interface ChatModule {
    LiveConnectMessageManager getMessageManager();

    LiveConnectCallController getCallController();

    LiveConnectRoomManager getRoomManager();

    LiveConnectInquiryManager getInquiryManager();

    LiveConnectConversationManager getConversationManager();

    M800ContactManager getContactManager();

    LiveConnectAuthenticationManager getAuthenticationManager();

    LiveConnectStaffManager getStaffManager();

    LiveConnectVisitorManager getVisitorManager();

    /**
     * The last three getters return UI-kit chat-room utilities from the utils package rather than
     * core SDK managers, so they can vary with the UI layer independently of the SDK.
     */
    ChatRoomManager getChatRoomManager();

    ChatMessageComparator getChatMessageComparator();

    ChatMessageMapper getChatMessageMapper();
}
