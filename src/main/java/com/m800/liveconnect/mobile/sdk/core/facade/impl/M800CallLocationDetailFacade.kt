/*
 * Exposes the city, province and region code of a call's IP location from a message. It reads them
 * straight from the wrapped SDK object, holding no other state.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800CallLocationDetailFacade(
        private val locationDetail: M800Message.CallLocationDetail
): MessageFacade.CallLocationDetailFacade {

    override fun getCity(): String {
        return locationDetail.city
    }

    override fun getProvince(): String {
        return locationDetail.province
    }

    override fun getRegionCode(): String {
        return locationDetail.regionCode
    }
}
