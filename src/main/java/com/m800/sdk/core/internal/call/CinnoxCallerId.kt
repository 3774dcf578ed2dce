package com.m800.sdk.core.internal.call

/**
 * A caller id (CLI) the service offers: the number shown to the callee and what it may be used for.
 * A global number belongs to the service; any other is personal.
 */
data class CinnoxCallerId(
        val displayNumber: String,
        val number: String,
        val countryCode: String,
        val isGlobal: Boolean,
        val eid: String,
        var type: String,
        var id: String,
        val supportCall: Boolean,
        val supportSms: Boolean
)
