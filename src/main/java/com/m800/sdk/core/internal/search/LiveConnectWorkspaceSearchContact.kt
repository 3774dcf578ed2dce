/*
 * Holds a page of matched contacts with its count, total and offset values.
 */
package com.m800.sdk.core.internal.search

import com.m800.sdk.core.internal.contact.M800Contact

data class LiveConnectWorkspaceSearchContact(
        var count: Int,
        var total: Int,
        var offset: Int,
        var contactList: List<M800Contact>) {
}
