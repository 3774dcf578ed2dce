package com.m800.sdk.call.internal.track

/**
 * Error code reported by the server when capacity is reached.
 */
private val ERROR_CODE_REACH_CAPACITY_LIMIT = 9020003
/**
 * Remote config key under which call QoS settings are read.
 */
internal val KEY_REMOTE_CONFIG_CALL_QOS = "callQosConfig"
