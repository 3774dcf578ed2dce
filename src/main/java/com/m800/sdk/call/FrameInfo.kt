package com.m800.sdk.call

/**
 * The information of frame.
 *
 * @property trackId The id of the video track which the sink attaching to.
 * @property width   The width  of the frame.
 * @property height  The height of the frame.
 * @property rotation   The rotation of  the  frame .
 **/
data class FrameInfo(val trackId: String, val width: Int, val height: Int, val rotation: Int)
