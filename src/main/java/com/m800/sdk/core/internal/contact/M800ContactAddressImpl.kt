/*
 * Copies an address from either the sync payload or the regular contact payload into private
 * fields, turning each null part into an empty string. The two data constructors do the same
 * mapping; the fields are lateinit and first assigned there, so instances must come from one of
 * them.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.SyncContactData

internal class M800ContactAddressImpl() : M800ContactAddress {
    private lateinit var mStreet: String
    private lateinit var mCity: String
    private lateinit var mState: String
    private lateinit var mZipcode: String
    private lateinit var mCountry: String

    constructor(data: SyncContactData.AddressData) : this() {
        mStreet = data.street ?: ""
        mCity = data.city ?: ""
        mState = data.state ?: ""
        mZipcode = data.zipcode ?: ""
        mCountry = data.country ?: ""
    }

    constructor(data: ContactData.AddressData) : this() {
        mStreet = data.street ?: ""
        mCity = data.city ?: ""
        mState = data.state ?: ""
        mZipcode = data.zipcode ?: ""
        mCountry = data.country ?: ""
    }

    /**
     * These overrides narrow the interface's String? to String because the data constructors never
     * store null.
     */
    override val street: String get() = mStreet
    override val city: String get() = mCity
    override val state: String get() = mState
    override val zipcode: String get() = mZipcode
    override val country: String get() = mCountry
}
