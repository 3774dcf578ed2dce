/*
 * Wraps a nullable conflict flag that is passed to listeners through onSyncContactEnd.
 */
package com.m800.sdk.core.crm

data class LCCrmNotificationData(val hasConflict: Boolean?)
