package com.m800.liveconnect.mobile.sdk.core.call

/**
 * CallRecordingEventAction
 *
 * @property [isAuto] whether the recording event was triggered automatically
 * @property [recorderEID] recorder EID
 * @property [code] recording event code
 */
data class LiveConnectCallRecordingEventAction(
  val isAuto: Boolean?,
  val recorderEID: String?,
  val code: Int?
)
