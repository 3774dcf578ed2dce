/*
 * Holds the schedule id and room id that tie a message to a scheduled conference. They are taken
 * from a history record, a protocol message or a notification payload. Null values from history or
 * notification sources become empty strings, so both getters return non-null text once a source
 * constructor has run.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMScheduleConfInfoHistory
import com.m800.sdk.message.internal.notification.NotificationData

class ScheduleConfInfoImpl : M800Message.ScheduleConfInfo {

    private lateinit var mScheduleId: String
    private lateinit var mRoomId: String

    @Suppress("unused")
    constructor()

    constructor(scheduleConfInfo: M800IMScheduleConfInfoHistory) {
        mScheduleId = scheduleConfInfo.scheduleId ?: ""
        mRoomId = scheduleConfInfo.roomId ?: ""
    }

    constructor(scheduleConfInfo: Message.ScheduleConfInfo) {
        mScheduleId = scheduleConfInfo.scheduleId
        mRoomId = scheduleConfInfo.roomId
    }

    constructor(scheduleConfInfo: NotificationData.IMNotificationScheduleConfInfo) {
        mScheduleId = scheduleConfInfo.scheduleId ?: ""
        mRoomId = scheduleConfInfo.roomId ?: ""
    }

    override val scheduleId: String get() = mScheduleId

    override val roomId: String get() = mRoomId

    /**
     * Unlike the participant and ICS classes, this prints both ids without a sensitive-data check.
     */
    override fun toString(): String {
        return "ScheduleConfInfoImpl(mScheduleId='$mScheduleId', mRoomId='$mRoomId')"
    }
}
