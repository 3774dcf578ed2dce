/*
 * Exposes the files of one call transcript event from its history result.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryTranscriptEventResult

class M800TranscriptEventHistoryImpl(private val data: HistoryTranscriptEventResult) : M800TranscriptEventHistory {

    /**
     * A missing file list reads as an empty list, and each file is wrapped anew on every read.
     */
    override val fileList: List<M800IMFileHistory>
        get() = data.files?.map { M800IMFileHistoryImpl(it) } ?: emptyList()
}
