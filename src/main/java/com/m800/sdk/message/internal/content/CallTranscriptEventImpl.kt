/*
 * Holds the files of one call transcript as an immutable value. It is copied from a history
 * record.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800TranscriptEventHistory

/**
 * One transcript of a call, as the transcript files.
 */
class CallTranscriptEventImpl(
    override val fileList: List<M800Message.FileInfo>?
) : M800Message.CallTranscriptEvent {

    /**
     * Each history file becomes an M800FileInfoImpl; an empty history list gives an empty list.
     */
    constructor(transcriptHistory: M800TranscriptEventHistory) : this(
        transcriptHistory.fileList.map { M800FileInfoImpl(it) }
    )

    override fun toString(): String = "CallTranscriptEventImpl(fileList=$fileList)"
}
