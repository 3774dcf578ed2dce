/*
 * Exposes a network location record through the location interface. Each field is read on demand,
 * and a missing value becomes an empty string.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData

internal class LiveConnectVisitorLocationDetailImpl(
  private val data: InquiryData.LocationDetail
) : LiveConnectVisitorLocationDetail {
  override val city: String
    get() = data.city ?: ""

  override val province: String
    get() = data.province ?: ""

  override val regionCode: String
    get() = data.regionCode ?: ""
}
