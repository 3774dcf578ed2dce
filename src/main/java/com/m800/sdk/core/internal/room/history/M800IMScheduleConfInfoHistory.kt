package com.m800.sdk.core.internal.room.history

/**
 * The scheduled conference a message refers to.
 */
interface M800IMScheduleConfInfoHistory {

    val scheduleId: String?

    val roomId: String?
}
