/*
 * Navigation arguments for the preview gallery: the room, a starting tab, an optional focused
 * item, an optional media list and an optional inquiry ID.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectRoom

data class LiveConnectPreviewGalleryPageArgs(
    val tabIndex: Int,
    val room: LiveConnectRoom,
    val focusedData: ShareMediaData?,
    val mediaDataList: List<ShareMediaData>?,
    val inquiryId: String? = null
) : PageArgs()
