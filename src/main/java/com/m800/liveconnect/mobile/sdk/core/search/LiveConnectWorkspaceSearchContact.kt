package com.m800.liveconnect.mobile.sdk.core.search

import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContact

/**
 * One page of contact search results. It holds count contacts starting at offset, out of total
 * matches.
 */
data class LiveConnectWorkspaceSearchContact(

        /** Count of returning list */
        var count: Int,

        /** Total quantity of search condition */
        var total: Int,

        /** Offset of searching */
        var offset: Int,

        /** The list of [LiveConnectContact] */
        var contactList: List<LiveConnectContact>
)
