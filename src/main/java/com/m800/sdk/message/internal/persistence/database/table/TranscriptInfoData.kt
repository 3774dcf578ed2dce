/*
 * Copies an M800Message.TranscriptInfo into a value class whose three fields all stay nullable, so
 * a partly filled transcript is kept as-is.
 */
package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message

data class TranscriptInfoData(
    val isTranscripting: Boolean?,
    val transcriptResult: String?,
    val transcriptError: M800Message.TranscriptErrorType?) {
    /**
     * The source's transcriptText is stored as transcriptResult; the other two fields keep their
     * source names unchanged.
     */
    constructor(transcriptInfo: M800Message.TranscriptInfo) : this(isTranscripting = transcriptInfo.isTranscripting,
        transcriptResult = transcriptInfo.transcriptText,
        transcriptError = transcriptInfo.transcriptError)
}
