package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.unreadpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Panel over the chat room's message list that stands while unread content lies below the visible
 * part; ChatRoomFragment shows and hides it.
 */
public class ChatUnreadPanelView extends FrameLayout {

    public ChatUnreadPanelView(Context context) {
        super(context);
    }

    public ChatUnreadPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatUnreadPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
