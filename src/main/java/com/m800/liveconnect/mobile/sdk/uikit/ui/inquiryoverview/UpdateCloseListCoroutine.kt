/*
 * Posts a page of closed inquiries; isReload is set before posting and is true only at page offset
 * 0.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal fun InquiryOverviewViewModel.updateCloseList(pageOffset: Int, dataList: List<InquiryData>) {
    isReload = pageOffset == 0
    postValue(dataList, LiveConnectInquiryStatus.CLOSED)
}
