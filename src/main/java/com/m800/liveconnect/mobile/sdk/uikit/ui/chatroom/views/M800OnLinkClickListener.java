package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views;

public interface M800OnLinkClickListener<T> {
    /**
     *
     * @param t The param to corresponding params which implement this interface
     */
    void onClick(T t);
}
