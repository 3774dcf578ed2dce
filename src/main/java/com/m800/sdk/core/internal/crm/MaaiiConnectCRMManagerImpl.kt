package com.m800.sdk.core.internal.crm

/**
 * Key read from the sync-end notification payload.
 */
private const val KEY_HAS_CONFLICT = "hasConflict"
private const val NOTIFICATION_CRM_AUTH_SUCCESS = "crm.auth.success"
private const val NOTIFICATION_CRM_AUTH_FAIL = "crm.auth.fail"
private const val NOTIFICATION_CRM_AUTH_REVOKE = "crm.auth.revoke"
private const val NOTIFICATION_CRM_SYNC_CONTACT_END = "crm.sync.contact.end"
/**
 * Delay in milliseconds, one second.
 */
private const val NOTIFICATION_BUFFER_TIME = 1000L
