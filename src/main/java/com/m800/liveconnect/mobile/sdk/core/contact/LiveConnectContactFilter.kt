/*
 * Mutable holder of contact query options, where only providers is required and every other field
 * defaults to null.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

class LiveConnectContactFilter(
    var providers: String,
    var offset: Int? = null,
    var limit: Int? = null,
    var search: String? = null,
    var sort: String? = null,
    var eids: String? = null,
    var hasPhones: Boolean? = null,
    var dids: String? = null,
    var accountStatus: String? = null,
    var directRoute: Boolean? = null,
    var botType: String? = null
)
