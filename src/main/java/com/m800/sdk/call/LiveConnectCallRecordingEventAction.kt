/*
 * Holds recording event details that onRecordingError receives; every field may be null.
 */
package com.m800.sdk.call

data class LiveConnectCallRecordingEventAction(
    val isAuto: Boolean?,
    val recorderEID: String?,
    val code: Int?
)
