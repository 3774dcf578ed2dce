/*
 * Holds one remote video track's latest rotated frame width, height and rotation.
 */
package com.m800.sdk.call.internal.track

data class FrameInfo(val trackId: String,
                              val width: Int,
                              val height: Int,
                              val rotation: Int)
