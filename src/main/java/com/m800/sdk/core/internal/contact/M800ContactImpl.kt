package com.m800.sdk.core.internal.contact

/**
 * These keys are plain strings; they must exactly match the field names used wherever they are
 * read or written.
 */
const val KEY_DISPLAY_NAME = "displayName"
const val KEY_DESCRIPTION = "description"
const val KEY_ROLE = "role"
const val KEY_SUPPORT_LANGUAGES = "supportedLanguages"
const val KEY_CUSTOM_ROLE = "customRole"
const val KEY_DISPLAY_ROLE = "displayRole"
const val KEY_BOT_TYPE = "botType"
/**
 * The key is spelled "timezone" in lowercase, while the property is timeZone.
 */
const val KEY_TIMEZONE = "timezone"
const val KEY_ENABLE_IN_WORKSPACE = "enableInWorkspace"
