/*
 * Builds and owns one instance of each module at construction and returns the same instances from
 * every getter afterwards.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module;

import android.content.Context;

public class ChatModuleManagerImpl implements ChatModuleManager {

    private final Context mContext;
    private final ExecutorModule mExecutorModule;
    private final UtilsModule mUtilsModule;
    private final ChatModule mChatModule;

    public ChatModuleManagerImpl(Context context) {
        mContext = context;
        mExecutorModule = new DefaultExecutorModule();
        // The utilities module receives the application context, while getContext returns exactly
        // the context passed in.
        mUtilsModule = new UtilsModuleImpl(context.getApplicationContext());
        // The chat module is built last and receives this, so the executor and utility modules are
        // already set when it runs; getChatModule still returns null until this assignment
        // finishes.
        mChatModule = new DefaultChatModule(this);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ExecutorModule getExecutorModule() {
        return mExecutorModule;
    }

    @Override
    public UtilsModule getUtilsModule() {
        return mUtilsModule;
    }

    @Override
    public ChatModule getChatModule() {
        return mChatModule;
    }
}
