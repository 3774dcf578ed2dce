package com.m800.liveconnect.mobile.sdk.uikit.utils

/**
 * Key for the translation feature link.
 */
const val FEATURE_LINK_KEY_TRANSLATION = "translation"
/**
 * These keys are read from room property change payloads.
 */
const val ROOM_PROPERTY_CHANGE_TRANSLATION_ENABLE_KEY = "translationEnable"
const val ROOM_PROPERTY_CHANGE_CURRENT_KEY = "current"
