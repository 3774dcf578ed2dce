/*
 * Adapts a LiveConnectMessage into a FileChatMessage item with the video view type, passing the
 * ChatModuleManager through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.sdk.core.message.LiveConnectMessage;

public class VideoChatMessage extends FileChatMessage {

    public VideoChatMessage(LiveConnectMessage message, ChatModuleManager chatModuleManager) {
        // view type 2: video
        super(2, message, chatModuleManager);
    }

}
