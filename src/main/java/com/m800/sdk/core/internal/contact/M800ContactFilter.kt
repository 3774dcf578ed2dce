/*
 * Query parameters for a contact list request: only providers is required, includeBot defaults to
 * true and every other option defaults to null; botType, enableInWorkspace and showUnknownType are
 * fixed at construction.
 */
package com.m800.sdk.core.internal.contact

class M800ContactFilter(
        var providers: String,
        var offset: Int? = null,
        var limit: Int? = null,
        var search: String? = null,
        var sort: String? = null,
        var eIds: String? = null,
        var hasPhones: Boolean? = null,
        var dids: String? = null,
        var accountStatus: String? = null,
        var directRoute: Boolean? = null,
        val botType: String? = null,
        val enableInWorkspace: Boolean? = null,
        var includeBot: Boolean = true,
        val showUnknownType: Boolean? = null
)
