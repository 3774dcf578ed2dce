/*
 * String values of the JSON "type" field that the history converter maps to concrete history
 * result classes.
 */
package com.m800.sdk.core.internal.network.service.data

internal const val HISTORY_DATA_TYPE_SYSTEM = "system"
internal const val HISTORY_DATA_TYPE_IM = "im"
internal const val HISTORY_DATA_TYPE_SMS = "sms"
internal const val HISTORY_DATA_TYPE_CALL = "call"
