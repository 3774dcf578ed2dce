package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;

/**
 * Fixes BaseInteractor's executors to the module manager's message-task executor for work and its
 * main-thread executor for callbacks, so subclasses only implement onExecute.
 */
public abstract class MessageTaskInteractor<PARAM, RESULT> extends BaseInteractor<PARAM, RESULT> {
    /**
     * Both getters are read once here, so moduleManager and its executor module must already be
     * set.
     */
    public MessageTaskInteractor(ChatModuleManager moduleManager) {
        super(moduleManager.getExecutorModule().getMessageTaskExecutor(),
                moduleManager.getExecutorModule().getMainThreadExecutor());
    }
}
