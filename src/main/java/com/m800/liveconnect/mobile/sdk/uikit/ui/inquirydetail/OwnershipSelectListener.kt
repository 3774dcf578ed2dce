/*
 * Passes a completed selection from the select list to the fragment's view model as an ownership
 * transfer, handing over the whole list unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

internal class OwnershipSelectListener(
    private val fragment: ChatroomInfoFragment
) : SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        fragment.mViewModel.transferOwnership(selectedDataList)
    }
}
