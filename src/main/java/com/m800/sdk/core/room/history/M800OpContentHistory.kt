package com.m800.sdk.core.room.history

import android.os.Parcelable
import java.util.Date

/**
 * Operation content attached to a history entry, exposed as Parcelable.
 */
interface M800OpContentHistory : Parcelable {

    fun getId(): String?

    fun getType(): M800HistoryType

    fun getRoomId(): String

    fun getMessageSeq(): Long

    fun getConferenceId(): String?

    fun getCreatedTime(): Date

    /**
     * The map is never null; implementations return an empty map when there is none.
     */
    fun getContentMap(): Map<String, Any>
}
