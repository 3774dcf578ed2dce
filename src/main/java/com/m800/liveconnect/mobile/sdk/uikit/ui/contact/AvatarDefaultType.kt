/*
 * Three module-internal choices of default avatar: a user name, a room or a bot.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

internal enum class AvatarDefaultType {
	USER_NAME,
	ROOM,
	BOT,
}
