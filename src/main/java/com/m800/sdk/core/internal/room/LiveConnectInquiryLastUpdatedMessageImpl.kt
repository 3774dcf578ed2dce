/*
 * Wraps the server's last-message result for an inquiry behind the public interface. Each getter
 * reads the result again on every access, so a changed result shows up on the next read.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.network.data.InquiryData
import java.util.Date

internal class LiveConnectInquiryLastUpdatedMessageImpl(
    private val data: InquiryData.GetInquiryLastUpdatedMessageResult
) : LiveConnectInquiryLastUpdatedMessage {
    // A missing timestamp reads as the current time.
    override val createdTime: Date
        get() = data.createdAt ?: Date()

    override val fromEid: String?
        get() = data.fromEID

    /**
     * The sender string is matched again on each read, and a missing or unmatched value gives
     * UNKNOWN rather than null.
     */
    override val sentBy: LiveConnectInquiryLastUpdatedMessageSentBy
        get() = LiveConnectInquiryLastUpdatedMessageSentBy.fromValue(data.sentBy)
}
