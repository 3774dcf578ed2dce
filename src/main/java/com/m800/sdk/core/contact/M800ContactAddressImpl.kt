/*
 * Builds a read-only address from either of two network data shapes, turning each missing field
 * into an empty string so every getter returns non-null.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.SyncContactData

class M800ContactAddressImpl : M800ContactAddress {

    private lateinit var mStreet: String
    private lateinit var mCity: String
    private lateinit var mState: String
    private lateinit var mZipcode: String
    private lateinit var mCountry: String

    /**
     * Getters must not be read on an instance built only by this constructor: the lateinit fields
     * stay unset and access throws.
     */
    internal constructor()

    internal constructor(data: ContactData.AddressData) : this() {
        mStreet = data.street ?: ""
        mCity = data.city ?: ""
        mState = data.state ?: ""
        mZipcode = data.zipcode ?: ""
        mCountry = data.country ?: ""
    }

    internal constructor(data: SyncContactData.AddressData) : this() {
        mStreet = data.street ?: ""
        mCity = data.city ?: ""
        mState = data.state ?: ""
        mZipcode = data.zipcode ?: ""
        mCountry = data.country ?: ""
    }

    /**
     * Each getter narrows the interface's nullable type to String; a null source field reads as
     * "".
     */
    override val street: String
        get() = mStreet

    override val city: String
        get() = mCity

    override val state: String
        get() = mState

    override val zipcode: String
        get() = mZipcode

    override val country: String
        get() = mCountry
}
