/*
 * Copies a representative number from either server record type when constructed. A null number
 * becomes an empty string, and realm is kept as it is.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.SyncContactData

internal class M800RepresentiveNumberImpl() : M800RepresentiveNumber {
    /**
     * Only the secondary constructors set this, so an instance from the bare constructor throws
     * when number is read.
     */
    private lateinit var mNumber : String
    private var mRealm : String? = null

    constructor(data : ContactData.RepresentiveNumberData) : this() {
        mNumber = data.number ?: ""
        mRealm = data.realm
    }

    constructor(data : SyncContactData.RepresentiveNumberData) : this() {
        mNumber = data.number ?: ""
        mRealm = data.realm
    }

    override val number: String
        get() = mNumber

    override val realm: String?
        get() = mRealm

}
