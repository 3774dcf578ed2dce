package com.m800.liveconnect.mobile.sdk.uikit.ui.view

/**
 * Appended after the run of MAXIMUM_NUMBER digits when a count is too long.
 */
internal const val MAXIMUM_NUMBER_ELLIPSIZE = "+"

internal const val MAXIMUM_NUMBER = "9"

internal const val DEFAULT_BADGE_SIZE_ONE_DIGIT_DP = 20f
internal const val DEFAULT_BADGE_SIZE_TWO_DIGIT_DP = 24f
internal const val DEFAULT_BADGE_SIZE_MORE_THAN_TWO_DIGIT_DP = 32f
