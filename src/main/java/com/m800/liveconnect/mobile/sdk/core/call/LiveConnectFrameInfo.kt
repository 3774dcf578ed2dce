/*
 * Carries a video frame's width, height and rotation together as one immutable value.
 */
package com.m800.liveconnect.mobile.sdk.core.call

data class LiveConnectFrameInfo(val width: Int, val height: Int, val rotation: Int)
