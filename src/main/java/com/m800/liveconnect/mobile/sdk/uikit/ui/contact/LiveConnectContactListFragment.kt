package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

/**
 * Distinct request codes let the permission result tell a read request from a sync request.
 */
private const val READ_CONTACT_PERMISSION_REQUEST_CODE = 2

private const val SYNC_CONTACT_PERMISSION_REQUEST_CODE = 1

private const val PREFERENCE_KEY_CONTACT_PROVIDER = "pref_con_provider"

private const val PHONE_BOOK_MAP_KEY_DEVICE_NAME = "deviceName"

private const val PHONE_BOOK_MAP_KEY_UPDATED_AT = "updatedAt"

private const val PHONE_BOOK_MAP_KEY_TOTAL = "total"

private const val DEFAULT_PHONEBOOK_SUBJECT_LIMIT = 20

private const val ENABLE_UPLOAD_NATIVE_SERVER = false
