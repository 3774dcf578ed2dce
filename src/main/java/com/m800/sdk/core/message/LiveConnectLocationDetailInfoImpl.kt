/*
 * Copies city, province, subdivision and region code into the LiveConnectLocationDetailInfo view,
 * from either a message's call location detail or a stored M800LocationDetail. Both copying
 * constructors set all four lateinit fields. The bare constructor sets none, so its properties
 * throw until assigned.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.room.history.M800LocationDetail

internal class LiveConnectLocationDetailInfoImpl : LiveConnectMessage.LiveConnectLocationDetailInfo {
    private lateinit var mCity: String
    private lateinit var mProvince: String
    private lateinit var mSubdivision: String
    private lateinit var mRegionCode: String

    override val city: String get() = mCity
    override val province: String get() = mProvince
    override val subdivision: String get() = mSubdivision
    override val regionCode: String get() = mRegionCode

    constructor()

    constructor(locationDetail: M800Message.CallLocationDetail) : this() {
        mCity = locationDetail.city
        mProvince = locationDetail.province
        // The source's subDivision feeds the subdivision property.
        mSubdivision = locationDetail.subDivision
        mRegionCode = locationDetail.regionCode
    }

    constructor(locationDetail: M800LocationDetail) : this() {
        mCity = locationDetail.city
        mProvince = locationDetail.province
        mSubdivision = locationDetail.subDivision
        mRegionCode = locationDetail.regionCode
    }

}
