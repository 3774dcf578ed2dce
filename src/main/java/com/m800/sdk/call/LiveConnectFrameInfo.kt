/*
 * Frame width, height and rotation of a remote track, returned by getRemoteVideoTrackFrameInfo.
 */
package com.m800.sdk.call

data class LiveConnectFrameInfo(val width: Int, val height: Int, val rotation: Int)
