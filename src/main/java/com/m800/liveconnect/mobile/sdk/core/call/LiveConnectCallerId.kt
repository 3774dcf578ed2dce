/*
 * Holds a caller's identity details; type and id stay mutable after construction, while the other
 * fields are fixed.
 */
package com.m800.liveconnect.mobile.sdk.core.call

data class LiveConnectCallerId(
        val displayNumber: String,
        val number: String,
        val countryCode: String,
        val isGlobal: Boolean,
        val eid: String,
        var type: String,
        var id: String)
