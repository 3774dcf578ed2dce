package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

/**
 * Result limit for forward searches; not referenced in the code shown here.
 */
const val MAX_SEARCH_FORWARD_ROOM_RESULT = 10
