/*
 * Carries the conflict flag reported when a CRM contact sync ends.
 */
package com.m800.sdk.core.internal.crm

data class LCCrmNotificationData(
    val hasConflict : Boolean?
)
