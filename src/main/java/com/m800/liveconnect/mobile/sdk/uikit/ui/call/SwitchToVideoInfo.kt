/*
 * Carries the settings for switching a call to video: whether video is included, which local track
 * type to use, and screen-share result data.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.content.Intent

import com.m800.sdk.call.internal.api.M800CallSession

data class SwitchToVideoInfo(
  val isIncludeVideo: Boolean,
  val localVideoType: M800CallSession.VideoTrackType? = null,
  val screenShareResultData: Intent?
)
