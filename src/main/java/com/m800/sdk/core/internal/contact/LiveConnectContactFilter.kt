/*
 * Mutable set of contact query options, where only providers is required and every other option
 * starts as null.
 */
package com.m800.sdk.core.internal.contact

internal class LiveConnectContactFilter(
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
