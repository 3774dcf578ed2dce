/*
 * Supplies a LiveConnectMessageManager as a no-argument function, building a new
 * ChatModuleManagerImpl from the application context on every call and returning its chat module's
 * message manager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.sdk.message.LiveConnectMessageManager

internal class MessageManagerProvider(private val application: Application) :
    () -> LiveConnectMessageManager {

    override fun invoke(): LiveConnectMessageManager {
        return ChatModuleManagerImpl(application.applicationContext)
            .chatModule.messageManager
    }
}
