package com.m800.liveconnect.mobile.sdk.uikit.utils

/**
 * The translate button of a chat message: whether a translation can be shown, and whether one is
 * being fetched.
 */
data class TranslationButtonState @JvmOverloads constructor(
    var showTranslation: Boolean = false,
    var isLoading: Boolean = false
)
