/*
 * Refetches closed inquiries after a profile change, with the same true flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal fun InquiryOverviewViewModel.onProfileChange() {
    fetchInquiry(LiveConnectInquiryStatus.CLOSED, true)
}
