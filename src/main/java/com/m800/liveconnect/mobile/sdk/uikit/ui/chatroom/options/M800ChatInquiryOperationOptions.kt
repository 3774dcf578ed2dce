package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.options

/**
 * Additional options for inquiry chat
 */
data class M800ChatInquiryOperationOptions(
    val isClosed: Boolean = false,
    val isPickup: Boolean = false,
    val isMonitorMode: Boolean = false,
    val loadMessageInquiryId: String? = null
)
