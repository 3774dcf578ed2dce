/*
 * Bundles an Android Context with the executor, utility and chat modules behind one handle.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module;

import android.content.Context;

public interface ChatModuleManager {
    Context getContext();

    ExecutorModule getExecutorModule();

    UtilsModule getUtilsModule();

    ChatModule getChatModule();
}
