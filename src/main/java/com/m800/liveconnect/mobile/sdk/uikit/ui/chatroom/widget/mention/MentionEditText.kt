package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

/**
 * Typing this symbol starts a staff mention.
 */
private const val SYMBOL_STAFF: String = "@"

private const val SYMBOL_SPACE: String = "#"

private const val SYMBOL_CANNED_MESSAGE: String = "/"

/**
 * Upper bound on canned messages returned by one search.
 */
private const val SEARCH_CANNED_MESSAGE_MAX_COUNT: Int = 10
