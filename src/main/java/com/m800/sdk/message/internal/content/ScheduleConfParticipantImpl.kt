/*
 * Represents one conference participant as an eid, an email and a host flag. It is copied from a
 * history record, a protocol message or a notification payload. ScheduleConfIcsInfoImpl builds one
 * for each entry of a participant list. Null fields from history or notification sources become an
 * empty string or false.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMScheduleConfParticipantHistory
import com.m800.sdk.message.internal.notification.NotificationData

class ScheduleConfParticipantImpl : M800Message.ScheduleConfParticipant {

    private lateinit var mEid: String
    private lateinit var mEmail: String
    /**
     * Starts as false, which is also the value kept when a source gives no host flag.
     */
    private var mIsHost: Boolean = false

    @Suppress("unused")
    constructor()

    constructor(participant: M800IMScheduleConfParticipantHistory) {
        mEid = participant.eid ?: ""
        mEmail = participant.email ?: ""
        mIsHost = participant.isHost ?: false
    }

    constructor(participant: Message.IcsInfo.Participant) {
        mEid = participant.eid
        mEmail = participant.email
        mIsHost = participant.isHost
    }

    constructor(participant: NotificationData.IMNotificationScheduleConfParticipant) {
        mEid = participant.eid ?: ""
        mEmail = participant.email ?: ""
        mIsHost = participant.isHost ?: false
    }

    override val eid: String get() = mEid

    override val email: String get() = mEmail

    override val isHost: Boolean get() = mIsHost

    /**
     * The email is printed only when sensitive data may be logged. The eid and host flag appear in
     * both forms.
     */
    override fun toString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "ScheduleConfParticipantImpl(mEid='$mEid', mEmail='$mEmail', mIsHost='$mIsHost')"
        } else {
            "ScheduleConfParticipantImpl(mEid='$mEid', mIsHost='$mIsHost')"
        }
    }
}
