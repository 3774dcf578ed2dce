package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

private const val DEBOUNCE_DURATION = 1_000L
/**
 * Upper bound on contacts, kept as a plain count.
 */
internal const val MAXIMUM_CONTACT_LIMIT = 200
internal const val KEY_CACHE_GROUP_CONTACTS = "frag_group_contact_cache"
internal const val KEY_CACHE_CONTACT_CALL_TESTER_BOTS = "contact_call_tester_bots"
