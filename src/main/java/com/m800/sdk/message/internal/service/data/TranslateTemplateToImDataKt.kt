@file:JvmName("TranslateTemplateToImDataKt")

package com.m800.sdk.message.internal.service.data

import com.m800.sdk.core.internal.staff.LiveConnectTemplateButtonType
import com.m800.sdk.core.internal.staff.LiveConnectTemplateFormatType

/**
 * Constant MAP of ButtonType.
 */
val BUTTON_ACTION_MAP = mapOf(
    LiveConnectTemplateButtonType.QUICK_REPLY to 1,
    LiveConnectTemplateButtonType.URL to 2,
    LiveConnectTemplateButtonType.PHONE_NUMBER to 3
)

/**
 * Constant MAP of MediaType.
 */
val MEDIA_TYPE_MAP = mapOf(
    LiveConnectTemplateFormatType.DOCUMENT to 5,
    LiveConnectTemplateFormatType.IMAGE to 10,
    LiveConnectTemplateFormatType.VIDEO to 11
)

/**
 * Constant MAP of HeaderType.
 */
val HEADER_TYPE_MAP = mapOf(
    LiveConnectTemplateFormatType.DOCUMENT to "document",
    LiveConnectTemplateFormatType.IMAGE to "image",
    LiveConnectTemplateFormatType.VIDEO to "video",
    LiveConnectTemplateFormatType.TEXT to "text"
)
