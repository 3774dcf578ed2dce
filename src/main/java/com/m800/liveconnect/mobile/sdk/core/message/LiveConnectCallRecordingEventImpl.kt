/*
 * Holds a call-recording event's start and end times, the recorder's EID and its files as
 * read-only values behind LiveConnectMessage.LiveConnectCallRecordingEvent. The values are copied
 * once at construction from either a MessageFacade.CallRecordingEventFacade or a
 * LiveConnectRecordingEvent history record, and each source file entry is wrapped in a
 * LiveConnectFileInfoImpl.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectRecordingEvent
import java.util.Date

class LiveConnectCallRecordingEventImpl : LiveConnectMessage.LiveConnectCallRecordingEvent {

    private lateinit var mStartAt: Date
    private lateinit var mEndAt: Date
    private lateinit var mRecorderEID: String
    private lateinit var mFileList: List<LiveConnectMessage.LiveConnectFileInfo>

    /**
     * Leaves every lateinit field unset; the other constructors call it first and then assign all
     * four, and reading a field that was never assigned throws
     * UninitializedPropertyAccessException.
     */
    internal constructor()

    internal constructor(recordingEvent: MessageFacade.CallRecordingEventFacade) : this() {
        mStartAt = recordingEvent.getStartAt()
        mEndAt = recordingEvent.getEndAt()
        mRecorderEID = recordingEvent.getRecorderEID()
        // map keeps the source order and yields an empty list when the event has no files.
        mFileList = recordingEvent.getFileList().map {
            LiveConnectFileInfoImpl(it)
        }
    }

    internal constructor(recordingEvent: LiveConnectRecordingEvent) : this() {
        mStartAt = recordingEvent.startAt
        mEndAt = recordingEvent.endAt
        mRecorderEID = recordingEvent.recorderEID
        mFileList = recordingEvent.fileList.map {
            LiveConnectFileInfoImpl(it)
        }
    }

    override fun getEndAt(): Date {
        return mEndAt
    }

    override fun getFileList(): List<LiveConnectMessage.LiveConnectFileInfo> {
        return mFileList
    }

    override fun getRecorderEID(): String {
        return mRecorderEID
    }

    override fun getStartAt(): Date {
        return mStartAt
    }

    override fun toString(): String {
        return "LiveConnectCallRecordingEventImpl(mStartAt=$mStartAt, mEndAt=$mEndAt, mRecorderEID='$mRecorderEID', mFileList=$mFileList)"
    }
}
