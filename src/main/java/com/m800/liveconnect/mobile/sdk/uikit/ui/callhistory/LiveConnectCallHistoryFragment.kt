package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

/**
 * Fixed code for the contact pick; keep it unique within this file.
 */
private const val PICK_CONTACT = 801
