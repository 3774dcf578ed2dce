package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

const val FILE_EXTENSION_TXT = "txt"

private val LOCAL = "Local"

/**
 * MIME types accepted per channel for outgoing media; lookups are exact string matches, so
 * "image/jpg" and "image/jpeg" are both listed.
 */
internal val WHATSAPP_SUPPORT_AUDIO_MIME_TYPE_SET = setOf(
  "audio/aac", "audio/mp4", "audio/amr", "audio/mpeg", "audio/ogg"
)

internal val WHATSAPP_SUPPORT_IMAGE_MIME_TYPE_SET = setOf(
  "image/jpg", "image/jpeg", "image/png"
)

internal val WHATSAPP_SUPPORT_VIDEO_MIME_TYPE_SET = setOf(
  "video/mp4", "video/3gpp"
)

internal val WECHAT_SUPPORT_AUDIO_MIME_TYPE_SET = setOf(
  "audio/mpeg", "audio/amr"
)

internal val WECHAT_SUPPORT_IMAGE_MIME_TYPE_SET = setOf(
  "image/jpg", "image/jpeg", "image/png", "image/gif"
)

internal val WECHAT_SUPPORT_VIDEO_MIME_TYPE_SET = setOf(
  "video/mp4"
)

/**
 * "audio/mpeg" appears twice; setOf keeps one copy, so the set has four entries.
 */
internal val LINE_SUPPORT_AUDIO_MIME_TYPE_SET = setOf(
  "audio/m4a", "audio/mpeg", "audio/wav", "audio/mpeg", "audio/aac"
)

internal val LINE_SUPPORT_IMAGE_MIME_TYPE_SET = setOf(
  "image/jpg", "image/jpeg", "image/png", "image/webp"
)

/**
 * LINE lists "video/3gp" while WhatsApp lists "video/3gpp"; the strings differ and are matched
 * exactly.
 */
internal val LINE_SUPPORT_VIDEO_MIME_TYPE_SET = setOf(
  "video/mp4", "video/3gp"
)


internal val INSTAGRAM_SUPPORT_IMAGE_MIME_TYPE_SET = setOf(
  "image/jpg", "image/jpeg", "image/png"
)
