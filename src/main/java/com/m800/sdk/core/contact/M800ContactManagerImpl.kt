package com.m800.sdk.core.contact

private const val NOTIFICATION_TYPE_PRESENCE_STATUS = "p_stat"
private const val PROVIDER_SEPARATOR = ","
private const val SYNC_NATIVE_CONTACTS_PROVIDER = "native"

private const val NO_CONTACT_ID_MESSAGE = "No contact id"

/**
 * Upper bound on native contacts uploaded in one request, so larger address books must be sent in
 * batches of at most 200.
 */
private const val NATIVE_CONTACT_MAX_UPLOAD_PER_TIME = 200

private const val KEY_PROVIDERS = "providers"
private const val KEY_STATUS = "status"
private const val KEY_PHONE = "phone"
private const val KEY_NAME = "name"
private const val KEY_EID = "eid"
/**
 * Suffixes appended to a base key, so one base name yields paired limit and offset keys.
 */
private const val KEY_SUFFIX_LIMIT = "Limit"
private const val KEY_SUFFIX_OFFSET = "Offset"

private const val JSON_MIME_TYPE = "application/json"
