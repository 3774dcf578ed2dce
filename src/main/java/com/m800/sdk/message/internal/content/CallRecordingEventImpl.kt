/*
 * Holds one call recording as an immutable value. The history constructor converts each recorded
 * file through M800FileInfoImpl.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800RecordingEventHistory
import java.util.Date

/**
 * One recording of a call: who recorded it, when, and the recorded files.
 */
class CallRecordingEventImpl(
    override val recorderEID: String?,
    override val startAt: Date?,
    override val endAt: Date?,
    override val fileList: List<M800Message.FileInfo>?
) : M800Message.CallRecordingEvent {

    /**
     * The history file list is non-null here. An empty list gives an empty fileList, never null.
     */
    constructor(recordingHistory: M800RecordingEventHistory) : this(
        recordingHistory.recorderEID,
        recordingHistory.startAt,
        recordingHistory.endAt,
        recordingHistory.fileList.map { M800FileInfoImpl(it) }
    )

    override fun toString(): String =
        "CallRecordingEventImpl(recorderEID=$recorderEID, startAt=$startAt, endAt=$endAt, fileList=$fileList)"
}
