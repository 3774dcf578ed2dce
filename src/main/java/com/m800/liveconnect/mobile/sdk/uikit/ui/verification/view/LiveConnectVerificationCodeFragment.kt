package com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view

/**
 * Seconds the user must wait before another code can be requested.
 */
private const val RESEND_COOLDOWN_SECONDS = 60
