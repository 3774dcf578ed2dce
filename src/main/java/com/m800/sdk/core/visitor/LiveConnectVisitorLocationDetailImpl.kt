/*
 * Adapts an InquiryData.LocationDetail to LiveConnectVisitorLocationDetail. Each property reads
 * the wrapped data on every access and turns a null into an empty string, so callers never get
 * null.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.network.data.InquiryData

class LiveConnectVisitorLocationDetailImpl(
        private val data:InquiryData.LocationDetail
) : LiveConnectVisitorLocationDetail {
    override val province: String
        get() = data.province ?: ""

    override val city: String
        get() = data.city ?: ""

    override val regionCode: String
        get() = data.regionCode ?: ""

    override val subDivision: String
        get() = data.subdivision ?: ""
}
