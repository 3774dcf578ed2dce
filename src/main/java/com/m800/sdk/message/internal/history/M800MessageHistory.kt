/*
 * Declares the history queries for a room. Each reports through a callback with either the
 * messages found or a Throwable, and a single-message lookup is keyed by sequence number and
 * create time.
 */
package com.m800.sdk.message.internal.history

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.message.internal.content.M800MessageImpl
import java.util.Date

/**
 * See [M800MessageHistoryImpl].
 */
internal interface M800MessageHistory {
    /**
     * msgContentType defaults to null, so callers may omit it. Every other filter is nullable and
     * has to be passed explicitly.
     */
    fun getMessages(room: M800Room, type: Set<M800HistoryType>?, order: M800SortType?, startTime: Date?, endTime: Date?, limit: Int?, msgContentType: String? = null, callback: (List<M800MessageImpl>?, Throwable?) -> Unit)
    fun getFileMessages(room: M800Room, type: Set<M800HistoryType>?, order: M800SortType?, startTime: Date?, endTime: Date?, msgFileType: String?, limit: Int?, callback: (List<M800MessageImpl>?, Throwable?) -> Unit)
    fun getSpecificOneMessage(room: M800Room, seq: Int, createTime: Date, callback: (M800MessageImpl?, Throwable?) -> Unit)
}
