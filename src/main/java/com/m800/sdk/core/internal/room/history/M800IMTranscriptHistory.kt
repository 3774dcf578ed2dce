package com.m800.sdk.core.internal.room.history

/**
 * Speech-to-text state of a voice message in history.
 */
interface M800IMTranscriptHistory {

    /**
     * Whether the transcript is still being made
     */
    val isTranscripting: Boolean

    /**
     * Transcript text, once made
     */
    val transcriptResult: String?

    /**
     * Error code when the transcript failed
     */
    val transcriptErrorCode: Int?
}
