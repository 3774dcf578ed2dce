package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.network.service.data.ContactData

/**
 * Read-only view over trial contact data where every missing field becomes an empty string, so
 * callers can concatenate names without null checks.
 */
internal class M800TrailCustomerContactImpl(private val data : ContactData.TrailContactData) : M800TrailCustomerContact {
    override fun getAvatarUrl(): String {
        return data.avatar ?: ""
    }

    override fun getFirstName(): String {
        return data.firstName ?: ""
    }

    override fun getLastName(): String {
        return data.lastName ?: ""
    }

    override fun getSalutation(): String {
        return data.salutation ?: ""
    }

    override fun getCrmId(): String {
        return data.crmId ?: ""
    }

    override fun getProvider(): String {
        return data.provider ?: ""
    }

    override fun getEid(): String {
        return data.eid ?: ""
    }

}
