package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.sdk.core.message.LiveConnectMessage;

/**
 * View model for image chat messages.
 */

public class ImageChatMessage extends FileChatMessage {

    /**
     * Passes 1 to FileChatMessage as the view type for image messages.
     */
    public ImageChatMessage(LiveConnectMessage message, ChatModuleManager chatModuleManager) {
        // view type 1: image
        super(1, message, chatModuleManager);
    }

}
