/*
 * Saves the inquiry's room id as the newest pending room, then shows the inquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.sdk.core.internal.room.BaseInquiry

internal suspend fun ConnectionViewModel.handlePendingInquiry(inquiry: BaseInquiry) {
    newPendingInquiryRoomId = inquiry.roomId
    showPendingInquiry(inquiry)
}
