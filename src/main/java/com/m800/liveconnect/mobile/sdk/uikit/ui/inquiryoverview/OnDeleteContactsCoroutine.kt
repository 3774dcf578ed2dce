/*
 * Refetches closed inquiries when contacts are deleted, passing true to fetchInquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.sdk.core.room.LiveConnectInquiryStatus

internal fun InquiryOverviewViewModel.onDeleteContacts() {
    fetchInquiry(LiveConnectInquiryStatus.CLOSED, true)
}
