/*
 * Carries a scheduled conference's calendar details, built from one of three sources: a stored
 * history record, a protocol message or a notification payload. These details are the start and
 * end times, subject, description, link, alert time and participants. History and notification
 * inputs may lack fields, so missing strings become empty and missing times stay null. Values from
 * the protocol message are copied as they are. Each source has a matching initParticipants
 * overload that wraps every list entry in a ScheduleConfParticipantImpl. The getters expose the
 * stored values read-only.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMScheduleConfIcsInfoHistory
import com.m800.sdk.message.internal.notification.NotificationData
import java.util.Date

class ScheduleConfIcsInfoImpl : M800Message.ScheduleConfIcsInfo {

    /**
     * Set by the initParticipants overload that matches the constructor's source. An absent list
     * becomes an empty one, never null.
     */
    private lateinit var mParticipants: List<M800Message.ScheduleConfParticipant>

    private var mStartTime: Date? = null
    private var mEndTime: Date? = null
    private lateinit var mSubject: String
    private lateinit var mDescription: String
    private lateinit var mConfLink: String
    private var mAlertTime: Long? = null

    @Suppress("unused")
    constructor()

    constructor(icsInfo: M800IMScheduleConfIcsInfoHistory) {
        mAlertTime = icsInfo.alertTime
        mConfLink = icsInfo.confLink ?: ""
        mDescription = icsInfo.description ?: ""
        // The time is wrapped in a Date only when present. For example, a null endTime leaves
        // mEndTime null rather than producing Date(0).
        mEndTime = icsInfo.endTime?.let { Date(it) }
        mParticipants = initParticipants(icsInfo)
        mStartTime = icsInfo.startTime?.let { Date(it) }
        mSubject = icsInfo.subject ?: ""
    }

    constructor(icsInfo: Message.IcsInfo) {
        mAlertTime = icsInfo.alertTime
        mConfLink = icsInfo.confLink
        mDescription = icsInfo.description
        // On this path the times are always wrapped, so a protocol message never yields a null
        // start or end time.
        mEndTime = Date(icsInfo.endTime)
        mParticipants = initParticipants(icsInfo)
        mStartTime = Date(icsInfo.startTime)
        mSubject = icsInfo.subject
    }

    constructor(icsInfo: NotificationData.IMNotificationScheduleConfIcsInfo) {
        mAlertTime = icsInfo.alertTime
        mConfLink = icsInfo.confLink ?: ""
        mDescription = icsInfo.description ?: ""
        mEndTime = icsInfo.endTime?.let { Date(it) }
        mParticipants = initParticipants(icsInfo)
        mStartTime = icsInfo.startTime?.let { Date(it) }
        mSubject = icsInfo.subject ?: ""
    }

    /**
     * Each participant overload maps its source's own list field, which is named differently in
     * each of the three sources.
     */
    private fun initParticipants(icsInfo: M800IMScheduleConfIcsInfoHistory): List<M800Message.ScheduleConfParticipant> =
        icsInfo.participant?.map { ScheduleConfParticipantImpl(it) } ?: emptyList()

    private fun initParticipants(icsInfo: Message.IcsInfo): List<M800Message.ScheduleConfParticipant> =
        icsInfo.participantsList?.map { ScheduleConfParticipantImpl(it) } ?: emptyList()

    private fun initParticipants(icsInfo: NotificationData.IMNotificationScheduleConfIcsInfo): List<M800Message.ScheduleConfParticipant> =
        icsInfo.participants?.map { ScheduleConfParticipantImpl(it) } ?: emptyList()

    override val startTime: Date? get() = mStartTime

    override val endTime: Date? get() = mEndTime

    override val subject: String get() = mSubject

    override val description: String get() = mDescription

    override val confLink: String get() = mConfLink

    override val participant: List<M800Message.ScheduleConfParticipant> get() = mParticipants

    override val alertTime: Long? get() = mAlertTime

    /**
     * With sensitive logging off, subject, description and participants are left out. Times, link
     * and alert time are still printed.
     */
    override fun toString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "ScheduleConfIcsInfoImpl(mStartTime='$mStartTime', mEndTime='$mEndTime', mSubject='$mSubject', mDescription='$mDescription', mConfLink='$mConfLink', mParticipants='$mParticipants', mAlertTime='$mAlertTime')"
        } else {
            "ScheduleConfIcsInfoImpl(mStartTime='$mStartTime', mEndTime='$mEndTime', mConfLink='$mConfLink', mAlertTime='$mAlertTime')"
        }
    }
}
