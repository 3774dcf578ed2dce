/*
 * Holds contacts returned by a workspace search, with their count, total and offset values.
 */
package com.m800.sdk.core.search

import com.m800.sdk.core.contact.LiveConnectContact

data class LiveConnectWorkspaceSearchContact(
    var  count: Int,
    var  total: Int,
    var  offset: Int,
    var contactList: List<LiveConnectContact>
)
