/*
 * Sealed base requiring each chat-entry options type to supply a room id and a nullable room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.options

import com.m800.sdk.core.internal.room.LiveConnectRoom

sealed class M800ChatOptions {
    abstract val roomId: String
    abstract val room: LiveConnectRoom?
}
