/*
 * Carries the list of media message infos that the preview fragment pages through.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.message.M800Message

data class MediaPreviewPageArgs(
    val mediaList: List<M800Message.AdvancedInfo>) : PageArgs()
