/*
 * File-private constants: a notification debounce time of 1000, the CRM notification type strings
 * for auth success, failure, revoke and contact-sync end, and the hasConflict payload key.
 */
package com.m800.sdk.core.crm

private const val NOTIFICATION_DEBOUNCE_TIME = 1_000L

private const val NOTIFICATION_CRM_AUTH_SUCCESS = "crm.auth.success"
private const val NOTIFICATION_CRM_AUTH_FAIL = "crm.auth.fail"
private const val NOTIFICATION_CRM_AUTH_REVOKE = "crm.auth.revoke"
private const val NOTIFICATION_CRM_SYNC_CONTACT_END = "crm.sync.contact.end"

private const val KEY_HAS_CONFLICT = "hasConflict"
