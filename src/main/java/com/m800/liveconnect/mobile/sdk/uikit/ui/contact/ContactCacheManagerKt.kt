/*
 * Private constants for contact caching: a log tag, batch and size limits, write and fetch delays
 * in milliseconds, and cache keys.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

private const val TAG = "ContactCM"
private const val SQLITE_MAX_VARIABLE_NUMBER = 998
private const val MAXIMUM_CACHE_SIZE = 100000
private const val DELAY_WRITE_DURATION = 10000L
private const val DELAY_FETCH_DURATION = 30000L
private const val KEY_NONE_CONTACT_EID_CACHE = "key_none_contact_eids"
private const val KEY_CONTACT_CACHE = "pb_contact_cache"
