/*
 * Immutable value holder pairing an eId with a camera title id.
 */
package com.m800.sdk.core.conversation

internal class LiveConnectCameraTitleInfoImpl(
    override val eId: String,
    override val cameraTitleId: Int
) : LiveConnectCameraTitleInfo
