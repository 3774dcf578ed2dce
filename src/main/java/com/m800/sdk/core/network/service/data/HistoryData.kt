package com.m800.sdk.core.network.service.data

/**
 * Wire values of the history "type" field that pick the concrete result class.
 */
const val HISTORY_DATA_TYPE_CALL = "call"
const val HISTORY_DATA_TYPE_IM = "im"
const val HISTORY_DATA_TYPE_SMS = "sms"
const val HISTORY_DATA_TYPE_SYSTEM = "system"
