@file:JvmName("TranslatedTagHandlerKt")

package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

/**
 * HTML tag used for styling the translated part of the message content.
 * _Used in Markwon / TranslatedTagHandler._
 */
const val TAG_TRANSLATED = "translated"

/**
 * String template used for formatting the translated message.
 */
const val TAG_TRANSLATED_STRING_FORMAT = "<$TAG_TRANSLATED>%s</$TAG_TRANSLATED>"
