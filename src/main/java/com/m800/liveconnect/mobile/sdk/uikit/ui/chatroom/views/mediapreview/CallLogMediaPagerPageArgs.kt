/*
 * Holds the navigation arguments for a media pager page opened from a call log message.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.message.M800Message

internal data class CallLogMediaPagerPageArgs(val message : M800Message, val path: String? = null) : PageArgs()
