/*
 * Callback that receives a count and a create, edit or delete status.
 */
package com.m800.sdk.core.internal.room

interface M800ScheduleConferenceListener {
    fun onScheduleUpdated(
        count: Int,
        status: M800ScheduleConferenceStatus
    )
}
