package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

private const val MAXIMUM_PHONE_NUMBER_LENGTH = 21

private const val MINIMUM_PHONE_NUMBER_LENGTH = 7

private const val GET_CONTACT_DEBOUNCE_MS = 500L

/**
 * Delay in milliseconds between repeated deletions while backspace is held.
 */
private const val BACKSPACE_REPEAT_DELAY = 50L

private const val US_COUNTRY_ID = "US"
