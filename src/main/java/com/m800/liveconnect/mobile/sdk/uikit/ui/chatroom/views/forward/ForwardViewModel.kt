package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

/**
 * Upper bound on how many rooms a forward search returns.
 */
internal const val MAX_SEARCH_FORWARD_ROOM_RESULT = 10
