package com.m800.liveconnect.mobile.sdk.core.call

/**
 * Media kind of a call; VIDEO always carries audio as well.
 */
enum class LiveConnectCallMedia {
  // The call is audio only.
  AUDIO,
  // The call is audio and video.
  VIDEO
}
