/*
 * Holds file-level constants: a remote-config key name and a private error code.
 */
package com.m800.sdk.call.internal.impl

val KEY_REMOTE_CONFIG_CALL_QOS = "callQosConfig"
private const val ERROR_CODE_REACH_CAPACITY_LIMIT = 9020003
