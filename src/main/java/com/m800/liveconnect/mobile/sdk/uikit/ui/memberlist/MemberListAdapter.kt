package com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist

/**
 * Header row type; getItemViewType returns it only for position 0 when the header is shown.
 */
private const val VIEW_TYPE_HEADER = 0
private const val VIEW_TYPE_MEMBER = 1
