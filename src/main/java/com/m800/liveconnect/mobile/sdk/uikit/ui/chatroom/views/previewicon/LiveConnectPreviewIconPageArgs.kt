/*
 * Carries the image URL that opens the icon preview page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewicon

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectPreviewIconPageArgs(
    val url :String
) : PageArgs()
