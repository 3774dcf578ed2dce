/*
 * When the select list reports completion, the chosen entries go straight to the view model's
 * transferOwnership, with no filtering or count check here.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

internal class TransferOwnershipSelectListener(private val fragment: LiveConnectSpaceProfileFragment) : SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        fragment.mCardViewModel.transferOwnership(selectedDataList)
    }
}
