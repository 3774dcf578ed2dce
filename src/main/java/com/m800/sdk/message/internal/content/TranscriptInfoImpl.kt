/*
 * Holds the speech-transcript state of a message: whether transcription is in progress, the
 * resulting text and an optional error type. Secondary constructors copy these three values from
 * several sources: a stored database row, a history record, an incoming protocol event, a request
 * payload, a notification payload or another TranscriptInfo. All sources except the database row
 * and the copy constructor supply a numeric error code, which genTranscriptError turns into an
 * error type. The properties read and write the private fields directly, and toString leaves out
 * the transcript text unless the logger allows sensitive data.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMTranscriptHistory
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.persistence.database.table.TranscriptInfoData
import com.m800.sdk.message.internal.service.MessageData

class TranscriptInfoImpl() : M800Message.TranscriptInfo {
    private var mIsTranscripting: Boolean = false
    private var mTranscriptText: String? = null
    private var mTranscriptError: M800Message.TranscriptErrorType? = null

    constructor(transcriptInfoData : TranscriptInfoData): this() {
        // A null flag in the stored row is read as not transcripting. The row already holds a
        // typed error, so no code lookup is needed here.
        mIsTranscripting = transcriptInfoData.isTranscripting ?: false
        mTranscriptText = transcriptInfoData.transcriptResult
        mTranscriptError = transcriptInfoData.transcriptError
    }

    constructor(transcriptHistory : M800IMTranscriptHistory): this() {
        mIsTranscripting = transcriptHistory.isTranscripting
        mTranscriptText = transcriptHistory.transcriptResult
        mTranscriptError = genTranscriptError(transcriptHistory.transcriptErrorCode)
    }

    constructor(transcriptEvent : Message.Transcript): this() {
        mIsTranscripting = transcriptEvent.isTranscripting
        mTranscriptText = transcriptEvent.transcriptResult
        // The event's error code goes through toInt before the lookup, while the other code-based
        // sources pass an Int? directly.
        mTranscriptError = genTranscriptError(transcriptEvent.transcriptErrorCode.toInt())
    }

    constructor(transcriptRequest : MessageData.MessageTranscriptInfoRequest): this() {
        mIsTranscripting = transcriptRequest.isTranscripting
        mTranscriptText = transcriptRequest.transcriptResult
        mTranscriptError = genTranscriptError(transcriptRequest.transcriptErrorCode)
    }

    constructor(transcriptNotification: NotificationData.IMNotificationTranscriptInfo): this() {
        mIsTranscripting = transcriptNotification.isTranscripting
        mTranscriptText = transcriptNotification.transcriptResult
        mTranscriptError = genTranscriptError(transcriptNotification.transcriptErrorCode)
    }

    /**
     * Reads all three values through the interface, so any TranscriptInfo implementation can be
     * turned into this class.
     */
    constructor(transcriptInfo: M800Message.TranscriptInfo): this() {
        mIsTranscripting = transcriptInfo.isTranscripting
        mTranscriptText = transcriptInfo.transcriptText
        mTranscriptError = transcriptInfo.transcriptError
    }

    override var isTranscripting: Boolean
        get() = mIsTranscripting
        set(value) {
            mIsTranscripting = value
        }

    override var transcriptText: String?
        get() = mTranscriptText
        set(value) {
            mTranscriptText = value
        }

    override var transcriptError: M800Message.TranscriptErrorType?
        get() = mTranscriptError
        set(value) {
            mTranscriptError = value
        }

    /**
     * Passes the code to TranscriptErrorType.fromValue unchanged, null included. The result for a
     * null or unmatched code is whatever fromValue returns.
     */
    private fun genTranscriptError(transcriptErrorCode: Int?): M800Message.TranscriptErrorType? {
        return M800Message.TranscriptErrorType.fromValue(transcriptErrorCode)
    }

    override fun toString(): String {
        // The transcript text appears only when sensitive logging is allowed. The flag and the
        // error are printed in both forms.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "TranscriptInfoImpl(mIsTranscripting=$mIsTranscripting, mTranscriptText=$mTranscriptText, mTranscriptError=$mTranscriptError)"
        } else {
            "TranscriptInfoImpl(mIsTranscripting=$mIsTranscripting, mTranscriptError=$mTranscriptError)"
        }
    }
}
