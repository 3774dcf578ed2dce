/*
 * Immutable holder that implements LiveConnectCameraTitleInfo through its constructor properties.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

class LiveConnectCameraTitleInfoImpl(override val eId: String,
                                     override val cameraTitleId: Int) : LiveConnectCameraTitleInfo
