/*
 * Carries the room whose threads the thread list page shows, passed through navigation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.threadlist

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectRoom

data class LiveConnectThreadListPageArgs(val originalRoom:LiveConnectRoom) : PageArgs()
