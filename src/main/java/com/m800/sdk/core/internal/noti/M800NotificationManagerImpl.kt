package com.m800.sdk.core.internal.noti

private const val KEY_ENABLE_THIRD_PARTY_PUSH = "third_party_push"
private const val PEFF_KEY_MQTT_NID = "pref_mqtt_nid_cache"
private const val TYPE_TOKEN_CHECK = "token_check"
/**
 * Upper bound on how many recent nIds are remembered.
 */
private const val MAX_RECENT_NIDS_COUNT = 400
