/*
 * Declares a file-private message text for a result that carries no room data.
 */
package com.m800.sdk.core.conversation

private const val NO_ROOM_DATA_MESSAGE = "No room data in result"
