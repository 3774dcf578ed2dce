package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

/**
 * File-private constant; keep it distinct from other codes compared alongside it.
 */
private const val PICK_CONTACT = 801
