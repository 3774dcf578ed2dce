/*
 * Holds a call's region code, province and city as non-null strings, copied once from either a
 * MessageFacade.CallLocationDetailFacade or a LiveConnectLocationDetail history record, and
 * returns them unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectLocationDetail

class LiveConnectLocationDetailInfoImpl : LiveConnectMessage.LiveConnectLocationDetailInfo {

    private lateinit var mRegionCode: String
    private lateinit var mProvince: String
    private lateinit var mCity: String

    /**
     * All three fields are lateinit, so an object built only through this constructor throws
     * UninitializedPropertyAccessException on any getter.
     */
    internal constructor()

    internal constructor(locationDetail: MessageFacade.CallLocationDetailFacade) : this() {
        mRegionCode = locationDetail.getRegionCode()
        mProvince = locationDetail.getProvince()
        mCity = locationDetail.getCity()
    }

    internal constructor(locationDetail: LiveConnectLocationDetail) : this() {
        mRegionCode = locationDetail.regionCode
        mProvince = locationDetail.province
        mCity = locationDetail.city
    }

    override fun getCity(): String {
        return mCity
    }

    override fun getProvince(): String {
        return mProvince
    }

    override fun getRegionCode(): String {
        return mRegionCode
    }
}
