/*
 * Builds a chat message mapper whose chat module manager is created from the application's context
 * rather than the application itself.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.app.Application

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatMessageMapper

internal fun createChatMessageMapper(app: Application) = ChatMessageMapper(ChatModuleManagerImpl(app.applicationContext))
