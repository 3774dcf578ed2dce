/*
 * Exposes a trail contact record read-only. Each property reads the wrapped data on every access
 * and returns an empty string in place of null, so callers never receive null.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.network.service.data.ContactData

internal class M800TrailCustomerContactImpl(private val data : ContactData.TrailContactData) : M800TrailCustomerContact {
    override val avatarUrl: String
        get() = data.avatar ?: ""

    override val firstName: String
        get() = data.firstName ?: ""

    override val lastName: String
        get() = data.lastName ?: ""

    override val salutation: String
        get() = data.salutation ?: ""

    override val crmId: String
        get() = data.crmId ?: ""

    override val provider: String
        get() = data.provider ?: ""

    override val eid: String
        get() = data.eid ?: ""

}
