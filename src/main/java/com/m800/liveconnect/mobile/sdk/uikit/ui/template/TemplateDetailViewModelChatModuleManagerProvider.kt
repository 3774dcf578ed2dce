/*
 * Factory that builds a new ChatModuleManagerImpl on every call, bound to the application context
 * rather than to any activity context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.app.Application
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl

internal class TemplateDetailViewModelChatModuleManagerProvider(
    private val application: Application
) : () -> ChatModuleManagerImpl {
    override fun invoke(): ChatModuleManagerImpl {
        return ChatModuleManagerImpl(application.applicationContext)
    }
}
