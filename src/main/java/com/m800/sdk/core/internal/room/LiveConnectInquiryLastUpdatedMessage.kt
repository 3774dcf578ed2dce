package com.m800.sdk.core.internal.room

import java.util.Date

/**
 * The last message of an inquiry: when it was sent, and by whom.
 */
interface LiveConnectInquiryLastUpdatedMessage {
    val createdTime: Date

    val fromEid: String?

    val sentBy: LiveConnectInquiryLastUpdatedMessageSentBy
}
