package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

/**
 * Search queries shorter than two characters are below this threshold.
 */
const val WORKSPACE_SEARCH_MIN_CHARACTERS = 2
