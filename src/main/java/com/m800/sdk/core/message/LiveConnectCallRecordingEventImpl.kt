/*
 * Adapts a call recording event, taken either from a live message or from a stored history record,
 * into the read-only LiveConnectCallRecordingEvent view. Both secondary constructors copy the same
 * four values and wrap each file entry in LiveConnectFileInfoImpl. The getters just return the
 * backing fields.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectCallRecordingEvent
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo
import com.m800.sdk.core.room.history.M800RecordingEventHistory
import java.util.Date

internal class LiveConnectCallRecordingEventImpl() : LiveConnectCallRecordingEvent {

    override val startAt: Date
        get() = mStartAt

    override val endAt: Date
        get() = mEndAt

    override val recorderEID: String
        get() = mRecorderEID

    override val fileList: List<LiveConnectFileInfo>
        get() = mFileList

    /**
     * Only the secondary constructors assign these lateinit fields. Any getter on an instance made
     * by the bare primary constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var mStartAt: Date
    private lateinit var mEndAt: Date
    private lateinit var mRecorderEID: String
    private lateinit var mFileList: List<LiveConnectFileInfo>

    internal constructor(recordingEvent: M800Message.CallRecordingEvent) : this() {
        mStartAt = recordingEvent.startAt
        mEndAt = recordingEvent.endAt
        mRecorderEID = recordingEvent.recorderEID
        // The wrapped files keep the source order, and an empty source list gives an empty
        // fileList.
        mFileList = recordingEvent.fileList.map { LiveConnectFileInfoImpl(it) }
    }

    internal constructor(recordingEvent: M800RecordingEventHistory) : this() {
        mStartAt = recordingEvent.startAt
        mEndAt = recordingEvent.endAt
        mRecorderEID = recordingEvent.recorderEID
        mFileList = recordingEvent.fileList.map { LiveConnectFileInfoImpl(it) }
    }

    override fun toString(): String {
        return "LiveConnectCallRecordingEventImpl(mStartAt=$mStartAt, mEndAt=$mEndAt, " +
                "mRecorderEID='$mRecorderEID', mFileList=$mFileList)"
    }
}
