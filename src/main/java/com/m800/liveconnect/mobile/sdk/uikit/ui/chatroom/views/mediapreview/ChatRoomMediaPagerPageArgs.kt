/*
 * Holds the navigation arguments for a chat room media pager page focused on one file of one
 * message.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * focusedData and mediaDataList may be null, and inquiryId defaults to null when the caller leaves
 * it out.
 */
internal data class ChatRoomMediaPagerPageArgs(
    val room: LiveConnectRoom,
    val focusedMessageId: String,
    val focusedFileId: String,
    val messageDate: Long,
    val focusedData: ShareMediaData?,
    val mediaDataList: List<ShareMediaData>?,
    val inquiryId: String? = null
) : PageArgs()
