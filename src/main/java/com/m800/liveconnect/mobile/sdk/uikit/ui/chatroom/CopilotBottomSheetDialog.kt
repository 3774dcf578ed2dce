package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

/**
 * Log tag for this file; private, so each file's own tag never clashes.
 */
private const val TAG = "CopilotBottomSheetDialog"
