/*
 * Contract for turning message text into linked text and for setting the listener that its links
 * report clicks to.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views;

public interface TextLinkParser {
    void setLinkClickListener(M800OnLinkClickListener onLinkClickListener);

    CharSequence parseLinks(String content);
}
