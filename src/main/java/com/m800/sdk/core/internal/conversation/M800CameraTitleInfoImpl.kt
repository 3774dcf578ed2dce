/*
 * Immutable holder whose constructor properties implement M800CameraTitleInfo directly.
 */
package com.m800.sdk.core.internal.conversation

internal class M800CameraTitleInfoImpl(override val eId: String, override val cameraTitleId: Int): M800CameraTitleInfo
