package com.m800.sdk.core.internal.staff

/**
 * A WhatsApp channel a staff can start an engagement on.
 */
interface LiveConnectWhatsappEngagementChannel {
    val channelId: String?
    val channelDisplayName: String?
    val senderPhoneNumber: String?
}
