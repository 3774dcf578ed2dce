/*
 * Wraps an M800ContactTrail as a public LiveConnectContactTrail, passing most fields through and
 * converting type and descriptions.
 */
package com.m800.sdk.core.contact

import java.util.Date

class LiveConnectContactTrailImpl constructor(private val data: M800ContactTrail) : LiveConnectContactTrail {

    /**
     * fromValue resolves the raw type on each read; an unmatched value gives null.
     */
    override val type: LiveConnectContactEditType?
        get() = LiveConnectContactEditType.fromValue(data.type)

    override val modifiedAt: Date
        get() = data.modifiedAt

    /**
     * Narrows the interface's nullable String to non-null.
     */
    override val modifiedBy: String
        get() = data.modifiedBy

    override val staffList: List<String>
        get() = data.staffList

    override val effectContactList: List<M800TrailCustomerContact>
        get() = data.effectContactList

    override val linkedContactData: M800TrailCustomerContact?
        get() = data.linkedContact

    override val mergedWith: String?
        get() = data.mergedWith

    /**
     * Each read maps the raw descriptions into fresh wrapper objects.
     */
    override val descriptions: List<LiveConnectContactTrailDescription>
        get() = data.descriptions.map { LiveConnectContactTrailDescriptionImpl(it) }
}
