package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

/**
 * Marker for spans that KeyCodeDeleteHelper selects as a whole when DEL is pressed at their end.
 */
interface DataBindingSpan
