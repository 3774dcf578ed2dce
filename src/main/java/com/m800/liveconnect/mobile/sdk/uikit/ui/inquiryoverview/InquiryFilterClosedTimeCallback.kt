/*
 * Receives the custom start and end dates picked for the closed-time filter. It stores them on the
 * dialog's closed-time filter, refreshes the reset button and returns to the main page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterTimeIntervalView
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

import java.util.Date

internal class InquiryFilterClosedTimeCallback(
    private val dialog: InquiryFilterBottomSheetDialog,
    private val item: InquiryFilterTimeIntervalData
) : InquiryFilterTimeIntervalView.OnUpdateTimeIntervalCallback {
    override fun onUpdateTimeInterval(startAt: Date, endAt: Date) {
        getLogger().d(
            InquiryFilterBottomSheetDialog.TAG,
            "onUpdateTimeInterval, closedTime, startAt = ${startAt}, endAt = ${endAt}"
        )

        // The clear runs before this item is marked selected, so it cannot reset the mark set just
        // after it.
        dialog.clearClosedTimeSelect()
        item.selected.value = true
        dialog.filterClosedTime = item.timeInterval
        dialog.filterClosedTime.mCustomStartAt = startAt
        dialog.filterClosedTime.mCustomEndAt = endAt
        dialog.updateResetBtn()
        dialog.showMainPage()
    }
}
