/*
 * Holds the module manager and the currently attached view for a presenter. attachView stores the
 * view; detachView replaces it with whatever getEmptyView returns, null here.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;

public class LiveConnectChatBasePresenter<VIEW> {
    private final ChatModuleManager mModuleManager;
    private VIEW mView;

    public LiveConnectChatBasePresenter(ChatModuleManager moduleManager) {
        mModuleManager = moduleManager;
    }

    protected ChatModuleManager getModuleManager() {
        return mModuleManager;
    }

    public void attachView(VIEW view) {
        mView = view;
    }

    public void detachView() {
        mView = getEmptyView();
    }

    protected VIEW getView() {
        return mView;
    }

    /**
     * Overridable so that a subclass can return a do-nothing view, which getView would then return
     * after detach instead of null.
     */
    protected VIEW getEmptyView() {
        return null;
    }
}
