/*
 * Exposes raw trail data through the trail interface, computing every property on each read
 * instead of caching it. Lists become empty when the raw list is null, and each raw entry is
 * wrapped again on every access, so two reads return different wrapper objects.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.LiveConnectContactEditType
import com.m800.sdk.core.internal.contact.M800ContactTrail
import com.m800.sdk.core.internal.contact.M800ContactTrailDescription
import com.m800.sdk.core.internal.contact.M800ContactTrailDescriptionImpl
import com.m800.sdk.core.internal.network.service.data.ContactData

import java.util.Date

class M800ContactTrailImpl(private val data: ContactData.TrailData) : M800ContactTrail {
    override val descriptions: List<M800ContactTrailDescription>
        get() = data.descriptions?.map { M800ContactTrailDescriptionImpl(it) } ?: emptyList()
    override val effectContactList: List<M800TrailCustomerContact>
        get() = data.effectedContactList?.map { M800TrailCustomerContactImpl(it) }
            ?: emptyList()
    /**
     * Null when the raw data has no linked contact; otherwise a fresh wrapper is made on each
     * read.
     */
    override val linkedContact: M800TrailCustomerContact?
        get() = data.linkedContactData?.let { M800TrailCustomerContactImpl(it) }
    override val mergedWith: String?
        get() = data.mergedWith
    override val modifiedAt: Date?
        get() = data.modifiedAt
    override val modifiedBy: String
        get() = data.modifiedBy ?: ""
    override val staffList: List<String>
        get() = data.staffList ?: emptyList()
    /**
     * Decoded from the raw type string by LiveConnectContactEditType.fromValue each time it is
     * read.
     */
    override val type: LiveConnectContactEditType?
        get() = LiveConnectContactEditType.fromValue(data.type)

}
