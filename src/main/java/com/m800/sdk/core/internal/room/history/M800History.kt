package com.m800.sdk.core.internal.room.history

import android.os.Parcelable
import java.util.Date

/**
 * M800 History interface
 *
 */
interface M800History : Parcelable {
    /**
     * Return history id
     */
    val id: String

    /**
     * Returns creation time
     */
    val createdTime: Date

    /**
     * Returns updated time
     */
    val updatedTime: Date?

    /**
     * Whether this history is updated
     */
    val isUpdated: Boolean

    /**
     * Pinned time
     */
    val pinnedTime: Date?

    /**
     * Whether this history is pinned
     */
    val isPinned: Boolean

    /**
     * Returns history type
     *
     * @see M800HistoryType
     */
    val type: M800HistoryType

    /**
     * Return room id
     */
    val roomId: String

    /**
     * Return the history inquiry id
     */
    val inquiryId: String?

    /**
     * Returns message sequence number
     */
    val messageSeq: Long

    /**
     * Returns service id
     */
    val serviceId: String?
}
