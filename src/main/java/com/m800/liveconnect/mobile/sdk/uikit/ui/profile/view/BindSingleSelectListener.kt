/*
 * Stores the first selected item's id in the bound field's value and shows it in the layout's
 * title view; an empty selection leaves both unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

class BindSingleSelectListener(private val item: ContactVerifiableBindingData,
                               private val singleSelectBinding: LcBindingSelectVerticalLayoutBinding):SelectListener{
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        // Only the first entry counts; any further entries are ignored.
        selectedDataList.firstOrNull()?.let {
            item.value.value = it.id
            // Set synchronously, so the title shows the chosen value.
            singleSelectBinding.tvTitle.text = item.value.value ?: ""
        }
    }
}
