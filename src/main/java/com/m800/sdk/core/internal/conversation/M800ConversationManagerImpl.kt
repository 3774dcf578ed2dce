package com.m800.sdk.core.internal.conversation

/**
 * Same message text the schedule callback uses for an empty result.
 */
private const val NO_ROOM_DATA_MESSAGE = "No room data in result"
