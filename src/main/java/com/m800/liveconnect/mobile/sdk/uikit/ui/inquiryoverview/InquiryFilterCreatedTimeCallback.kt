/*
 * Receives the custom start and end dates picked for the created-time filter. It stores them on
 * the dialog's created-time filter, refreshes the reset button and returns to the main page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterTimeIntervalView
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

import java.util.Date

internal class InquiryFilterCreatedTimeCallback(
    private val dialog: InquiryFilterBottomSheetDialog,
    private val item: InquiryFilterTimeIntervalData
) : InquiryFilterTimeIntervalView.OnUpdateTimeIntervalCallback {
    override fun onUpdateTimeInterval(startAt: Date, endAt: Date) {
        getLogger().d(
            InquiryFilterBottomSheetDialog.TAG,
            "onUpdateTimeInterval, createdTime, startAt = ${startAt}, endAt = ${endAt}"
        )

        // The clear runs before this item is marked selected, so it cannot reset the mark set just
        // after it.
        dialog.clearCreatedTimeSelect()
        item.selected.value = true
        dialog.filterCreatedTime = item.timeInterval
        dialog.filterCreatedTime.mCustomStartAt = startAt
        dialog.filterCreatedTime.mCustomEndAt = endAt
        dialog.updateResetBtn()
        dialog.showMainPage()
    }
}
