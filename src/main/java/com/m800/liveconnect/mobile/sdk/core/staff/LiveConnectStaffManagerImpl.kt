package com.m800.liveconnect.mobile.sdk.core.staff

/**
 * Message for operations that require the current user to be staff.
 */
private const val NEED_TO_BE_STAFF_ERROR = "Need to be a staff"
