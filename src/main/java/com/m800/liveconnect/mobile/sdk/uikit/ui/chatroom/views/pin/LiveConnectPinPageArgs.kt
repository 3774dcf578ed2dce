/*
 * Navigation arguments that carry the chat room whose pinned messages the pin page shows.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.pin

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectRoom

data class LiveConnectPinPageArgs(val room: LiveConnectRoom) : PageArgs()
