/*
 * Shows a transferred inquiry the same way as a pending one, but without saving its room id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.sdk.core.internal.room.BaseInquiry

internal suspend fun ConnectionViewModel.handleTransferInquiry(inquiry: BaseInquiry) {
    showPendingInquiry(inquiry)
}
