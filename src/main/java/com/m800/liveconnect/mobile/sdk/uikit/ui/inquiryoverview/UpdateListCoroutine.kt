/*
 * Posts a page for any status; isReload is set first, true only when the page offset is 0.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal fun InquiryOverviewViewModel.updateList(
    pageOffset: Int,
    dataList: List<InquiryData>,
    inquiryStatus: LiveConnectInquiryStatus
) {
    isReload = pageOffset == 0
    postValue(dataList, inquiryStatus)
}
