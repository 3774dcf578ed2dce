/*
 * Passes a transcript result through. isTranscripting is a non-null Boolean, while the result text
 * and error code may be null.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMTranscriptResult

internal class M800IMTranscriptHistoryImpl(private val data: HistoryIMTranscriptResult) : M800IMTranscriptHistory {

    override val isTranscripting: Boolean
        get() = data.isTranscripting

    override val transcriptResult: String?
        get() = data.transcriptResult

    override val transcriptErrorCode: Int?
        get() = data.transcriptErrorCode
}
