/*
 * Immutable value holder pairing an eId with a camera title id.
 */
package com.m800.sdk.core.conversation

class M800CameraTitleInfoImpl(
    override val eId: String,
    override val cameraTitleId: Int
) : M800CameraTitleInfo
