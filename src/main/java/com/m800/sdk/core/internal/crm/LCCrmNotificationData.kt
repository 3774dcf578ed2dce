package com.m800.sdk.core.internal.crm

/**
 * Null when the notification did not state a conflict flag.
 */
internal data class LCCrmNotificationData(
    val hasConflict : Boolean?
)
