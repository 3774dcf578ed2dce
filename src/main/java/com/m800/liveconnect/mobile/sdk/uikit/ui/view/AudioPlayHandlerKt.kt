package com.m800.liveconnect.mobile.sdk.uikit.ui.view

/**
 * Skip length in seconds for a forward or backward jump.
 */
const val JUMPING_SECOND = 15L // seconds
