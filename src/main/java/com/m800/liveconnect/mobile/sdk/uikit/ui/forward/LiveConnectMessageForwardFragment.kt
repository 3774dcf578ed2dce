package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

/**
 * Workspace search needs at least this many characters.
 */
const val WORKSPACE_SEARCH_MIN_CHARACTERS = 2
